/*
 * Abstract base for reset failures; subclasses must supply the message ID and parameters,
 * optionally with a Throwable or DiagException cause, which are forwarded to HandlerException.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.util.diag.DiagException;

/** Used for a general reset() exception. */
public abstract class ResetFailedException extends HandlerException {
	
	protected ResetFailedException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	protected ResetFailedException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}

	protected ResetFailedException(String msgID, String[] msgParams, DiagException dex) {
		super(msgID, msgParams, dex);
	}		

}
