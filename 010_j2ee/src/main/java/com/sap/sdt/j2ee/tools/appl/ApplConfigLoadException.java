package com.sap.sdt.j2ee.tools.appl;

import com.sap.sdt.ucp.aserv.exception.ApplPackException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Indicates that some application configuration was invalid while being loaded.
 * 
 */
public class ApplConfigLoadException extends ApplPackException {

    /**
     * Empty Constructor.
     *
     */
    public ApplConfigLoadException() {
        // All constructors hand their arguments unchanged to ApplPackException. The loader throws
        // this for missing variables and for invalid release, name or order values.
        super();
    }

    /**
     * Constructor.
     *
     * @param msgID id of the message
     * @param msgParams parameters of the message
     */
    public ApplConfigLoadException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * Constructor.
     *
     * @param msgID id of the message
     * @param throwable optional wrapped exception
     */
    public ApplConfigLoadException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

    /**
     * Constructor.
     *
     * @param msgID id of the message
     * @param msgParams parameters of the message
     * @param throwable optional wrapped exception
     */
    public ApplConfigLoadException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }

    /**
     * Constructor.
     * @param msgID id of the message
     * @param str parameters of the message
     * @param dex wrapped diagnostic exception
     */
    public ApplConfigLoadException(String msgID, String[] str, DiagException dex) {
        // A separate overload for diagnostic exceptions. The loader's message IDs, such as E001 to
        // E014, are resolved in ApplPackException.
        super(msgID, str, dex);
    }

}
