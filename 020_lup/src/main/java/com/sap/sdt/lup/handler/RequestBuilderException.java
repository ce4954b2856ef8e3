/*
 * Abstract base for failures while obtaining a request builder; subclasses pass a message ID,
 * parameters and an optional Throwable or DiagException cause through to HandlerException.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.util.diag.DiagException;

/** Used for a general getRequestBuilder() exception. */
public abstract class RequestBuilderException extends HandlerException {
	
	protected RequestBuilderException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	protected RequestBuilderException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}

	protected RequestBuilderException(String msgID, String[] msgParams, DiagException dex) {
		super(msgID, msgParams, dex);
	}		

}
