package com.sap.sdt.j2ee.tools.appl;

import com.sap.sdt.ucp.aserv.exception.ApplPackException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Indicates that one given application configuration is invalid.
 *
 */
public class ApplConfigInvalidException extends ApplPackException {

    /**
     * Empty Constructor.
     *
     */
    public ApplConfigInvalidException() {
        // All constructors hand their arguments unchanged to ApplPackException. The loader catches
        // this exception and rethrows it as ApplConfigLoadException E001 with the file path.
        super();
    }

    /**
     * Constructor.
     *
     * @param msgID id of the message
     * @param msgParams parameters of the message
     */
    public ApplConfigInvalidException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * Constructor.
     *
     * @param msgID id of the message
     * @param throwable optional wrapped exception
     */
    public ApplConfigInvalidException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

    /**
     * Constructor.
     *
     * @param msgID id of the message
     * @param msgParams parameters of the message
     * @param throwable optional wrapped exception
     */
    public ApplConfigInvalidException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }

    /**
     * Constructor.
     * @param msgID id of the message
     * @param str parameters of the message
     * @param dex wrapped diagnostic exception
     */
    public ApplConfigInvalidException(String msgID, String[] str, DiagException dex) {
        // A separate overload for diagnostic exceptions, passed through unchanged like the others.
        // Message IDs and parameters are resolved in ApplPackException.
        super(msgID, str, dex);
    }

}
