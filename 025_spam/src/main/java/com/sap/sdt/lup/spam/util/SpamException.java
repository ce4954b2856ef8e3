package com.sap.sdt.lup.spam.util;

import com.sap.sdt.util.diag.DiagException;

/**
 * Abstract base for SPAM errors. Every constructor only forwards to DiagException, so message
 * lookup and parameter handling happen there.
 */
public abstract class SpamException extends DiagException {


    /** Constructs an exception object for an unknown error
     * 
     */
    public SpamException() {
        super();
    }

    /** Constructs an exception object given an error code without message parameters.
     * @param msgID The Message ID of the error message
     */
    public SpamException(String msgID) {
        super(msgID, new String[0]);
    }

    /** Constructs an exception object given an error code and arguments for message parameters.
     * @param msgID The Message ID of the error message
     * @param msgParams The array of message parameters
     */
    public SpamException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

      /**
       * This variant has no message parameters but keeps the causing throwable.
       */
      public SpamException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

    public SpamException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }
    
    /**
     * The message text is passed on unchanged together with the ID and parameters.
     */
    public SpamException (String msgID, String[] msgParams, String msgText) {
    	super (msgID, msgParams, msgText);
    }
}
