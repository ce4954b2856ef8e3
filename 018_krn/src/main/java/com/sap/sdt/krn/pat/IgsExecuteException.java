package com.sap.sdt.krn.pat;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception will be thrown if the execute phase of the IGS patcher fails.
 */
public class IgsExecuteException extends PatchException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * @param e The exception caught.
	 */
	public IgsExecuteException(DiagException e) {
		// No message arguments are given; the details come from the wrapped exception.
		super("msg.krn.pat.E046", new String[] {}, e);
	}

}
