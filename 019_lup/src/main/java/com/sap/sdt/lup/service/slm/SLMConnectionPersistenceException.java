/*
 * Reports a failure to store or read the connection description, with a message key, its
 * parameters and, optionally, the underlying cause.
 */
package com.sap.sdt.lup.service.slm;

public class SLMConnectionPersistenceException  extends SLMConnectionException {
	public SLMConnectionPersistenceException(String messageKey, String[] params) {
		super(messageKey, params);
	}
	
	public SLMConnectionPersistenceException(String messageKey, String[] params, Throwable cause) {
		super(messageKey, params, cause);
	}
}
