package com.sap.sdt.lup.ctrl.handler;

import com.sap.sdt.util.diag.DiagException;

/**
 * Superclass for all exceptions thrown during loading of the call handler
 * @see	com.sap.sdt.lup.handler.SDTRequestHandlerIF
 */
public abstract class SDTRequestHandlerLoadException extends DiagException {

	/**
	 * Constructor
	 * @param	msgID	the message ID
	 * @param	msgParams	additional exception parameters
	 */
	protected SDTRequestHandlerLoadException(String msgID, String[] msgParams) {
		// Abstract class; concrete subclasses supply the message ID for each kind of load failure.
		super(msgID, msgParams);
	}

	/**
	 * Constructor
	 * @param	msgID	the message ID
	 * @param	msgParams	additional exception parameters
	 * @param	dex	an invoking DiagException that caused this exception
	 */
	protected SDTRequestHandlerLoadException(String msgID, String[] msgParams, DiagException dex) {
		// Chains the DiagException that made loading fail.
		super(msgID, msgParams, dex);
	}

}
