package com.sap.sdt.krn.pat;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * SapjvmDeleteException.java
 * 
 * Patch or extract failed, since a directory could not be deleted. 
 */
public class SapjvmDeleteException extends PatchException {

	/**
	 * Constructor.
	 * @param dir the directory to delete
	 * @param e cause for this exception
	 * 
	 */
	public SapjvmDeleteException(File dir, DiagException e) {
		// dir must not be null, because its absolute path becomes the message parameter.
		super("msg.krn.pat.E037", new String[] {dir.getAbsolutePath()}, e);
	}

}
