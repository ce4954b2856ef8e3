package com.sap.sdt.krn.inst;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exceptions designated to signal troubles with services from
 * instance start/stop facilities
 */
public class InstanceServiceException extends InstanceException {

	/**
	 * Constructor - creates object instance
	 * @param hostname host name
	 * @param instanceNumber instance number
	 * @param e parent exception
	 */
    public InstanceServiceException(String hostname, String instanceNumber, 
    		DiagException e) {
        // Parameters are host and instance number, not name, matching the values restartService
        // logs.
        super("msg.krn.inst.E005", 
        		new String[] {hostname, instanceNumber}, e);
    }

    /**
     * Constructor - creates object instance
     * @param msgID message ID
     * @param msgParams message parameters
     * @param dex parent exception
     */
    protected InstanceServiceException(String msgID, 
    		String[] msgParams, DiagException dex) {
        // For subclasses that need another message id while keeping a nested cause.
        super(msgID, msgParams, dex);
    }
}
