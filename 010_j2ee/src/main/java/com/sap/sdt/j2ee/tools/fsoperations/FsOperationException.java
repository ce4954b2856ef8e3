/*
 * Diagnostic exception for filesystem operations, carrying a message ID, optional string
 * parameters and an optional cause, all passed unchanged to DiagException.
 */
package com.sap.sdt.j2ee.tools.fsoperations;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception class.
 */
public class FsOperationException extends DiagException {
    public FsOperationException(String msgId) {
        this(msgId, (String[])null);
    }

    public FsOperationException(String msgId, String[] param) {
        super(msgId, param);
    }

    /**
     * When the cause is a DiagException, Java picks this more specific overload over the Throwable
     * one.
     */
    public FsOperationException(String msgId, String[] param, DiagException dE) {
        super(msgId, param, dE);
    }

    public FsOperationException(String msgId, String[] param, Throwable t) {
        super(msgId, param, t);
    }
}
