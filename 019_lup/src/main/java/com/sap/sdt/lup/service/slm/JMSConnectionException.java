package com.sap.sdt.lup.service.slm;

/**
 * The exception that is thrown if a connection fails.  
 */

public class JMSConnectionException extends SLMConnectionException{  
	 
   
	/**
	 * Key, parameters and cause go unchanged to SLMConnectionException, so callers can catch
	 * either type.
	 */
	public JMSConnectionException (String msgKey, String[] params, Throwable cause) {
		super(msgKey, params, cause);
	}
    
	
}
