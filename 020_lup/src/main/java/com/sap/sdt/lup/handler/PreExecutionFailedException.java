/*
 * Abstract base for pre-execute phase failures; its three protected constructors forward message
 * ID, parameters and, when given, a Throwable or DiagException cause to HandlerException.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.util.diag.DiagException;

/** Used for a general preExecute() exception. */
public abstract class PreExecutionFailedException extends HandlerException {
	
	protected PreExecutionFailedException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	protected PreExecutionFailedException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}

	protected PreExecutionFailedException(String msgID, String[] msgParams, DiagException dex) {
		super(msgID, msgParams, dex);
	}		

}
