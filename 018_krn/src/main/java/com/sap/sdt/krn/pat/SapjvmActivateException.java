package com.sap.sdt.krn.pat;

import com.sap.sdt.util.diag.DiagException;

/**
 * SapjvmActivateException.java
 * 
 * Patch or extract failed, since installation command returned an error.
 */
public class SapjvmActivateException extends PatchException {

	/**
	 * Constructor.
	 * @param sapjvm SAPJVM version
	 * @param e cause for this exception
	 * 
	 */
	public SapjvmActivateException(String sapjvm, DiagException e) {
		// The SAPJVM version is the only message parameter.
		super("msg.krn.pat.E017", new String[] {sapjvm}, e);
	}


}
