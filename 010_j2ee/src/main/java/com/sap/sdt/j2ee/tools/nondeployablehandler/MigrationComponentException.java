package com.sap.sdt.j2ee.tools.nondeployablehandler;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is thrown to indicate that there are some problems during working with migration components.
 */
public class MigrationComponentException extends NonDeployableHandlerException {
    /**
     * 
     */
    public MigrationComponentException() {
        // As a NonDeployableHandlerException, this is caught by any handler of that type. Each
        // constructor passes its arguments unchanged to the matching superclass constructor.
        super();
    }

    /**
     * @param msgID
     * @param msgParams
     */
    public MigrationComponentException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * @param msgID
     * @param throwable
     */
    public MigrationComponentException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

    /**
     * @param msgID
     * @param msgParams
     * @param throwable
     */
    public MigrationComponentException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }

    /**
     * @param msgID
     * @param msgParams
     * @param dex
     */
    public MigrationComponentException(String msgID, String[] msgParams, DiagException dex) {
        // Java picks this overload over the Throwable one whenever the cause is statically typed
        // as DiagException.
        super(msgID, msgParams, dex);
    }

    /**
     * @param msgID
     * @param msgParams
     * @param msgText
     */
    public MigrationComponentException(String msgID, String[] msgParams, String msgText) {
        super(msgID, msgParams, msgText);
    }
}
