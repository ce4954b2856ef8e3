/*
 * Checked exception for tp operations that passes a message ID, optional parameters and a cause to
 * DiagException. Its constructors are protected, so instances come from subclasses or this
 * package.
 */
package com.sap.sdt.util.tp.api;

import com.sap.sdt.util.diag.DiagException;

public class TPException extends DiagException {
	
	private static final long serialVersionUID = 4364572144543054051L;

	protected TPException(String msgID, Throwable throwable) {
		super(msgID, throwable);
	}
	
	protected TPException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}
	
	protected TPException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}



}
