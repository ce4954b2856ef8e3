/*
 * Abstract base for post-execute phase failures, so only subclasses can be thrown; each
 * constructor forwards its message ID, parameters and optional cause unchanged to
 * HandlerException.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.util.diag.DiagException;

/** Used for a general postExecute() exception. */
public abstract class PostExecutionFailedException extends HandlerException {
	
	protected PostExecutionFailedException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	protected PostExecutionFailedException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}

	/**
	 * This overload takes a DiagException, keeping it distinct from the plain Throwable overload.
	 */
	protected PostExecutionFailedException(String msgID, String[] msgParams, DiagException dex) {
		super(msgID, msgParams, dex);
	}		

}
