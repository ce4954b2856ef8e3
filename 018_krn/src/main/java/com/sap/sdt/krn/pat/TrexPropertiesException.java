/*
 * Raised when no TREX properties can be built from the given manifest directory.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.lup.handler.ExtractionFailedException;

import java.io.File;

public class TrexPropertiesException extends ExtractionFailedException
{
	public TrexPropertiesException(File dir)
	{
		super("msg.krn.pat.E024", new String[] { dir.getAbsolutePath() });
	}
}
