package com.sap.sdt.j2ee.aserv;

import com.sap.sdt.util.diag.DiagException;

/**
 * Base exception for application package Manager-related problems.
 */
public class J2eeApplPackException extends DiagException implements MsgIdConstants {

	/** 
	 * Constructor.
	 */
	public J2eeApplPackException() {
	}

    /**
     * Constructor taking a message ID and parameters for message formatting.
     * @param msgID Message ID
     * @param msgParams Message parameters
     */
    public J2eeApplPackException(String msgID, String[] msgParams) {
        // Every constructor forwards unchanged to DiagException, so no state is added here.
        super(msgID, msgParams);
    }

	/**
	 * Constructor taking a message ID and an inner exception.
	 * @param msgID Message ID
	 * @param innerException Cause (may be <code>null</code>)
	 */
	public J2eeApplPackException(String msgID, Throwable innerException) {
		super(msgID, innerException);
	}

	/**
	 * Constructor taking a message ID, parameters and an inner exception.
	 * @param msgID Message ID
	 * @param msgParams Message parameters
	 * @param innerException Cause (may be <code>null</code>)
	 */
	public J2eeApplPackException(String msgID, String[] msgParams, Throwable innerException) {
		super(msgID, msgParams, innerException);
	}

    /**
     * Constructor taking a message ID, parameters and a message text.
     * @param msgID Message ID
     * @param msgParams Message parameters
     * @param msgText Exception message text
     */
    public J2eeApplPackException(String msgID, String[] msgParams, String msgText) {
        // Because this extends DiagException, one thrown inside InboxScanFilter.accept is caught
        // there and rethrown wrapped in InboxScanException.
        super(msgID, msgParams, msgText);
    }

}
