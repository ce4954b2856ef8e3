/*
 * Abstract base shared by the revoke methods' failures; its protected constructors forward a
 * message ID, parameters and an optional Throwable or DiagException cause to HandlerException.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.util.diag.DiagException;

/** Used for a general revokeXXX() exception. */
public abstract class RevokeFailedException extends HandlerException {
	
	protected RevokeFailedException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	protected RevokeFailedException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}

	protected RevokeFailedException(String msgID, String[] msgParams, DiagException dex) {
		super(msgID, msgParams, dex);
	}		

}
