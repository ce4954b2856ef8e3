package com.sap.sdt.krn.pat;

import com.sap.sdt.util.diag.DiagException;

/**
 * SapjvmCheckException.java
 * 
 * Patch or extract failed, since actual SAPJVM patch version could not be determined.
 */
public class SapjvmCheckException extends PatchException {

	/**
	 * Constructor
	 * @param e cause for this exception
	 */
	public SapjvmCheckException(DiagException e) {
		// Message E015 takes no parameters, hence the empty array.
		super("msg.krn.pat.E015", new String[] {}, e);
	}

}
