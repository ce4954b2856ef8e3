/*
 * Raised when rewriting the TREX Python installer fails; reports the script path with the cause.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.lup.handler.ExtractionFailedException;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class TrexScriptModifyException extends ExtractionFailedException {

	public TrexScriptModifyException(File script, DiagException cause)
	{
		super("msg.krn.pat.E038", new String[] { script.getAbsolutePath() }, cause);
	}
}
