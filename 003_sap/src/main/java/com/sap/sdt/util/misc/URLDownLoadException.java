package com.sap.sdt.util.misc;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;
import java.net.URL;

/**
 * Class <code>URLDownLoadException</code> represents a <code>DiagException</code>
 * caused when downloading from an <code>URL</code> to a local <code>File</code>
 * causes problems:
 * <DL>
 *   <DT>PARAM[0]</DT><DD>URL we had a problem with (as string)</DD>
 *   <DT>PARAM[1]</DT><DD>File espc. URL contents could not be written to</DD>
 *   <DT>PARAM[2]</DT><DD>Classname of the trigger exception</DD>
 *   <DT>PARAM[3]</DT><DD>Message of the trigger exception</DD>
 * </DL>
 */
public class URLDownLoadException extends DiagException
{
	/**
	 * Constructor for class <code>URLDownLoadException</code>.
	 *
	 * @param   fromURL URL we had a problem with
	 * @param   toFile  File espc. URL contents could not be written to
	 * @param   e       Exception as trigger for this exception
	 */
	URLDownLoadException(URL fromURL, File toFile, DiagException e)
	{
		// The parameters follow the PARAM order in the class comment. fromURL, toFile and e must
		// be non-null, because each is dereferenced here.
		super("msg.misc.0006", new String[]{
			fromURL.toString(),
			toFile.getAbsolutePath(),
			e.getClass().getName(),
			e.getMessage()
			}, e);
	}
}
