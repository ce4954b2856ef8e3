package com.sap.sdt.updcli;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception for errors in product descriptions.
 */
public class ProductDescriptionException extends DiagException {

	/**
	 * Constructor.
	 * 
	 * @param msgID
	 * @param msgParams
	 * @param cause
	 */
	public ProductDescriptionException(String msgID, String[] msgParams, Throwable cause) {
		// Both constructors pass the message id and parameters straight to DiagException; this one
		// also chains the cause.
		super(msgID, msgParams, cause);
	}

	/**
	 * Constructor.
	 * 
	 * @param msgID
	 * @param msgParams
	 */
	public ProductDescriptionException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

}
