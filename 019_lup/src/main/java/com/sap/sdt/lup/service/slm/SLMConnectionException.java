package com.sap.sdt.lup.service.slm;

import com.sap.sdt.util.diag.DiagException;

/**
 * The exception that is thrown in cause of the slm service. 
 */
public class SLMConnectionException extends DiagException {
    
	/**
	 * Use this form when a lower-level exception caused the failure, so it is kept as cause.
	 */
	public SLMConnectionException (String messageKey, String[] params, Throwable cause) {
		super(messageKey, params, cause);
	}
    
	/**
	 * Form without a cause.
	 */
	public SLMConnectionException(String messageKey, String[] params) {
	    super(messageKey, params);
	}
	
}
