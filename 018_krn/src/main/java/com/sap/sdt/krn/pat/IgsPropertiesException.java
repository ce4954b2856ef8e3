/*
 * Signals an extraction failure tied to a properties directory, with that directory's absolute
 * path as the only message argument.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.lup.handler.ExtractionFailedException;

import java.io.File;

public class IgsPropertiesException extends ExtractionFailedException
{
	private static final long serialVersionUID = 1L;

	public IgsPropertiesException(File propertiesDir)
	{
		super("msg.krn.pat.E041", new String[]{propertiesDir.getAbsolutePath()});
	}
}
