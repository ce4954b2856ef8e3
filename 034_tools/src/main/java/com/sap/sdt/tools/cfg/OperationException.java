package com.sap.sdt.tools.cfg;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception to be thrown by task operations.
 * 
 */
public class OperationException extends DiagException {
    
    /**
     * Version information (revision control system)
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/cfg/OperationException.java#1 $";

    /**
     * Constructs the exception.
     * 
     * @see com.sap.sdt.util.diag.DiagException#DiagException()
     */
    public OperationException() {
        // Creates the exception without a message ID or parameters.
        super();
    }
    
    /**
     * Constructs the exception.
     * 
     * @param msgID message ID to be used for building a locale-dependent message 
     *              by the loaders
     * @param msgParams params to be included in message (corresponding to 
     *        placeholders in the format strings)
     * @see com.sap.sdt.util.diag.DiagException#DiagException(String, String[])
     */
    public OperationException(String msgID, String[] msgParams) {
        // msgParams fill the placeholders {0}, {1}, ... of the message looked up by msgID, in
        // array order.
        super(msgID, msgParams);
    }
    
    /**
     * Constructs the exception.
     * 
     * @param msgID message ID to be used for building a locale-dependent message 
     *              by the loaders
     * @param throwable throwable to be wrapped within exception
     * @see com.sap.sdt.util.diag.DiagException#DiagException(String, Throwable)
     */
    public OperationException(String msgID, Throwable throwable) {
        // Wraps the cause without message parameters, so the message should not use placeholders.
        super(msgID, throwable);
    }
    
    /**
     * Constructs the exception
     * 
     * @param msgID message ID to be used for building a locale-dependent 
     *              message by the loaders
     * @param msgParams params to be included in message (corresponding 
     *        to placeholders in the format strings)
     * @param throwable the throwable to be wrapped within this exception
     * @see com.sap.sdt.util.diag.DiagException#DiagException(String, String[], Throwable)
     */
    public OperationException(String msgID, String[] msgParams, Throwable throwable) {
        // Combines a parameterized message with a wrapped cause.
        super(msgID, msgParams, throwable);
    }
    
    /**
     * Constructs the exception that wraps another DiagException object
     * 
     * @param msgID message ID to be used for building a 
     * locale-dependent message by the loaders
     * @param msgParams params to be included in message (corresponding 
     * to placeholders in the format strings)
     * @param diag the diag exception to be wrapped within this exception
     * @see com.sap.sdt.util.diag.DiagException#DiagException(String, String[], DiagException)
     */
    public OperationException(String msgID, String[] msgParams, DiagException diag) {
        // Takes a DiagException as the cause, so its message ID and parameters stay available
        // through the chain.
        super(msgID, msgParams, diag);
    }

}
