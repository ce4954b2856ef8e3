package com.sap.sdt.krn.pat;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.diag.DiagException;

/**
 * Any exception about the extract step.
 */
public class IgsExtractException extends PatchException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * 
	 * @param count The current count for extract.
	 * @param extracted The number of archives that have been extracted up to now.
	 * @param e The exception caught.
	 */
	public IgsExtractException(int count, int extracted, DiagException e) {
		// Counts become message arguments, and the cause is attached as a child.
		super("msg.krn.pat.E001", new String[] { "" + count, "" + extracted });
		addChild(e);
	}

	/**
	 * Constructor.
	 * 
	 * @param target The target file or directory.
	 * @param e The exception caught.
	 */
	public IgsExtractException(SdtFile target, DiagException e) {
		// A null target yields an empty path argument instead of failing.
		super("msg.krn.pat.E042", new String[] { target == null ? "" : target.getAbsolutePath() }, e);
	}

}
