package com.sap.sdt.tools.bootstrap.operation;

import com.sap.sdt.tools.cfg.BuildException;

/**
 * AddBootstrap builder exception, always based on builder plugins.
 * It is thrown when an Execution error occured while building the operations.
 */
public class BootstrapLibraryOperationBuilderException extends BuildException {
    /**
     * Thrown by builders when an operation cannot be built from its configuration element.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/bootstrap/operation/BootstrapLibraryOperationBuilderException.java#1 $";

    /**
     * Constructs an exception based upon the following parameters:
     * @param msgID the ID of the corresponding message within the msg file.
     * @param msgParams parameters to substitute placeholders in the message text
     */
    public BootstrapLibraryOperationBuilderException(
        String msgID,
        String[] msgParams) {
        // The message ID is resolved against the message file, and msgParams fill its placeholders
        // in array order.
        super(msgID, msgParams);
    }

    /**
     * Constructs an exception based upon the following parameters:
     * @param msgID the ID of the corresponding message within the msg file.
     * @param throwable a related exception
     */
    public BootstrapLibraryOperationBuilderException(String msgID, Throwable throwable) {
        // Keeps the cause without any message parameters.
        super(msgID, throwable);
    }

    /**
     * Constructs an exception based upon the following parameters:
     * @param msgID the ID of the corresponding message within the msg file.
     * @param msgParams parameters to substitute placeholders in the message text
     * @param throwable a related exception
     */
    public BootstrapLibraryOperationBuilderException(
        String msgID,
        String[] msgParams,
        Throwable throwable) {
        // Takes both the parameters and the cause.
        super(msgID, msgParams, throwable);
    }
   
    /**
     * Constructs an exception based upon the following parameters:
     * @param msgID the ID of the corresponding message within the msg file.
     * @param param1 a parameter to substitute placeholders in the message text
     * @param param2 a parameter to substitute placeholders in the message text
     * @param throwable a related exception
     */
    public BootstrapLibraryOperationBuilderException(
        String msgID,
        String param1,
        String param2,
        Throwable throwable) {
        // Becomes a two-element array in the order param1, param2. The builder passes the
        // operation type and then the element name.
        super(msgID, new String[]{param1, param2}, throwable);
    }
}
