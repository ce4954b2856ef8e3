package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception for RAPI message problems
 */
public class JSPMMsgException extends DiagException implements MsgIdConstants {

    /**
     * Version-control identifier string; it is not used by any code in this class.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgException.java#1 $";

    /**
     * Public constructor for resources interface.
     */
    public JSPMMsgException() {
        super();
    }

    /**
     * Constructor for resources interface.
     * 
     * @param msgID the message id
     * @param msgParams Message parameters.
     */
    JSPMMsgException(String msgID, String[] msgParams) {
        // Package-private, so only classes in this package can raise it with a message id and
        // parameters.
        super(msgID, msgParams);
    }

    /**
     * Constructor with a causing throwable.
     * 
     * @param msgID the message id
     * @param msgParams Message parameters.
     * @param throwable Throwable causing this exception
     */
    JSPMMsgException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }

    /**
     * Constructor with a causing exception.
     * 
     * @param msgID the message id
     * @param msgParams Message parameters.
     * @param dex Exception causing this exception
     */
    JSPMMsgException(String msgID, String[] msgParams, DiagException dex) {
        // When the cause is a DiagException, Java overload resolution picks this constructor over
        // the Throwable one.
        super(msgID, msgParams, dex);
    }
}
