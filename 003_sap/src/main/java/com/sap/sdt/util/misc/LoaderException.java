package com.sap.sdt.util.misc;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;
import java.net.URL;

/**
 * represents exceptions of class LoaderIF
 */
 
public class LoaderException extends DiagException
	implements MsgIdConstants
{
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/LoaderException.java#2 $";
	/**
	 * Constructs an empty exception.
	 * Allows extending
	 */

	public LoaderException()
	{
		super();
	}
	
	/**
	 * Loader failed to find class
	 */
	public LoaderException(String className, URL[] urls)
	{
		// this() runs first, then the message id and its arguments are set; the three-argument
		// form passes them as a String array.
		this();
		setDiagMessage("msg.misc.0002",
						className,
						getPathString(urls));
	}

	/**
	 * Loader failed to find class extending other class
	 */
	public LoaderException(String className, String compatClass, URL[] urls)
	{
		this();
		setDiagMessage("msg.misc.0003",
						new String[] {className, compatClass,
						getPathString(urls)});
	}

    /**
     * Wraps a Java exception into an SDT specific exception.
     * @param javaE exception thrown by Java
     */
    public LoaderException(Exception javaE)
    {
        this();
        // The message argument is null when the wrapped exception has none.
        setDiagMessage("msg.diag.0002",
			javaE.getClass().getName(),
			javaE.getMessage()
			);
    }
	
	/**
	 * Joined with File.pathSeparator like a class path; an empty array gives "".
	 */
	private String getPathString(URL[] urls)
	{
		String cPath= "";
		for (int i= 0; i<urls.length; i++)
		{
			if (i > 0)
				cPath+= File.pathSeparator;
			cPath+= urls[i];
		}
		return cPath;
	}
}
