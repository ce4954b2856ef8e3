package com.sap.sdt.tools.bootstrap.operation;

import com.sap.sdt.tools.cfg.OperationException;

/**
 * Thrown while an operation executes, for example when a bootstrap library is missing or a run
 * fails.
 */
public class BootstrapLibraryOperationException extends OperationException{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/bootstrap/operation/BootstrapLibraryOperationException.java#1 $";

    /**
     * Constructs an exception based upon the following parameters:
     * @param msgID the ID of the corresponding message within the msg file.
     * @param msgParams parameters to substitute placeholders in the message text.
     */
    public BootstrapLibraryOperationException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * Constructs an exception based upon the following parameters:
     * @param msgID the ID of the corresponding message within the msg file.
     * @param msgParam a parameter to substitute placeholders in the message text.
     */
    public BootstrapLibraryOperationException(String msgID, String  msgParam) {
        // A single parameter is wrapped in a one-element array.
        super(msgID, new String[]{msgParam});
    }

    /**
     * Constructs an exception based upon the following parameters:
     * @param msgID the ID of the corresponding message within the msg file.
     * @param throwable related exception
     */
    public BootstrapLibraryOperationException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

    /**
     * Constructs an exception based upon the following parameters:
     * @param msgID the ID of the corresponding message within the msg file.
     * @param msgParams parameters to substitute placeholders in the message text.
     * @param throwable related exception
     */
    public BootstrapLibraryOperationException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }

    /**
     * Constructs an exception based upon the following parameters:
     * @param msgID the ID of the corresponding message within the msg file.
     * @param msgParam a parameter to substitute placeholders in the message text.
     * @param throwable related exception
     */
    public BootstrapLibraryOperationException(String msgID, String msgParam, Throwable throwable) {
        // Delegates, so both single-parameter forms produce the same one-element array.
        this(msgID, new String[]{msgParam}, throwable);
    }
}
