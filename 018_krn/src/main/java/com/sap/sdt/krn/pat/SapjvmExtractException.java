package com.sap.sdt.krn.pat;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.diag.DiagException;

/**
 * SapjvmExtractException.java
 * 
 * Patch or extract failed, since the SAPJVM could not be extracted.
 */
public class SapjvmExtractException extends PatchException {

	/**
	 * Constructor
	 * @param expectedFiles number of files expected
	 * @param foundFiles number of files found
	 * @param e cause for this exception
	 */
	public SapjvmExtractException(int expectedFiles, int foundFiles, DiagException e) {
		super( "msg.krn.pat.E001", new String[] {""+expectedFiles,""+foundFiles} );
		// The cause is attached as a child, as the expected and found counts already fill the
		// message parameters.
		addChild(e);
	}
	/**
	 * Constructor.
	 * @param file extraction location
	 * @param e cause for this exception
	 * 
	 */
	public SapjvmExtractException(SdtFile file, DiagException e) {
		// A null file gives an empty parameter instead of a NullPointerException.
		super("msg.krn.pat.E020", new String[] {file==null ? "" : file.getAbsolutePath()}, e);
	}

}
