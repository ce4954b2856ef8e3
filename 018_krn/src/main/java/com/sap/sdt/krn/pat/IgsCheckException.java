package com.sap.sdt.krn.pat;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception will be thrown if the check phase of the IGS patcher fails.
 */
public class IgsCheckException extends PatchException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * @param e The exception caught.
	 */
	public IgsCheckException(DiagException e) {
		// No message arguments are given; the details come from the wrapped exception.
		super("msg.krn.pat.E045", new String[] {}, e);
	}

}
