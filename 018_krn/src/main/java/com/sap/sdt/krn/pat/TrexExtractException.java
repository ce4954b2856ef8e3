/*
 * Extract-phase failure: either expected and extracted item counts turned into decimal strings
 * with the error as a child, or a file path, empty when the file is null.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.diag.DiagException;

public class TrexExtractException extends PatchException {
	
	public TrexExtractException(int number, int extracted, DiagException e)
	{
		super("msg.krn.pat.E001", new String[] { "" + number, "" + extracted});
		addChild(e);
	}
	
	public TrexExtractException(SdtFile f, DiagException e)
	{
		super("msg.krn.pat.E025", new String[] { (f == null) ? "" : f.getAbsolutePath() }, e);
	}
}
