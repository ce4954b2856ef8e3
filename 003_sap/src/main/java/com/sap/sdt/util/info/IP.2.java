package com.sap.sdt.util.info;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

import java.io.IOException;
import java.io.InputStream;

//----------------------------------------------------------------------
/**
 *
 *	Implements access functions on underlaying InfoProvider object.
 *
 *
 *	@version	$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/info/IP.java#1 $
 *
 */


public class
IP
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/info/IP.java#1 $";

	/**
	 * This is the one shared provider for the whole process. Every load call adds to it, and a key
	 * loaded again overwrites the earlier value.
	 */
	static InfoProvider info = new InfoProvider();

	//-----------------------------------------------------------------------------
	public static void load (String pathName)
		throws DiagException
	{
		info.load (pathName);
	}
	
	//-----------------------------------------------------------------------------
	public static void load (InputStream s)
		throws DiagException
	{
		try {
			info.load (s);
		} catch (IOException ioE) {
			throw new JavaException (ioE);
		}
	}

	//-----------------------------------------------------------------------------
	public static InfoProviderIF getIP ()
	{
		return info;
	}

	//-----------------------------------------------------------------------------
	public static InfoProviderIF getNewIP ()
	{
		// The new provider starts empty and is independent of the shared one. Loads into the
		// shared provider do not reach it.
		return new InfoProvider();
	}

	//-----------------------------------------------------------------------------
	public static InfoProviderIF getNewIP (InputStream s)
		throws DiagException
	{
		try {
			InfoProvider iP = new InfoProvider();
			// If reading fails, the partly filled provider is dropped and the IOException is
			// wrapped in JavaException.
			iP.load (s);
			return iP;
		} catch (IOException ioE) {
			throw new JavaException (ioE);
		}
	}

}
