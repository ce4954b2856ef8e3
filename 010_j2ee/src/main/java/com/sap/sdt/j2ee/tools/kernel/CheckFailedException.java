package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception class for fatal check errors on {@link InstallerIF#check} -- suitable as a cause
 */
public class CheckFailedException extends KernelException {
	
	/**
	 * Constructor
	 * @param cause 
	 */
	public CheckFailedException(DiagException cause) {
		// The message takes no parameters; the cause goes in as a diagnostic child through
		// addChild, not as the Throwable cause.
		super("msg.j2ee.tools.kernel.E001", new String[0]);
		addChild(cause);
	}

	/**
	 * Constructor
	 * @param msgId
	 * @param params
	 */
	public CheckFailedException(String msgId, String[] params) {
		// No child is attached here; all detail has to come from msgId and params.
		super(msgId, params);
	}

}
