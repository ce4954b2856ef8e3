/*
 * Abstract common base for this package's DiagException errors. Its constructors are
 * package-private and pass a message id, parameters and an optional cause on to DiagException.
 * Because it implements MsgIdConstants, subclasses see the ids unqualified.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.util.diag.DiagException;

public abstract class HandlerExecutionException extends DiagException implements MsgIdConstants {
    HandlerExecutionException() {
    }
    
    HandlerExecutionException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    HandlerExecutionException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }	

    HandlerExecutionException(String msgID, String[] msgParams, DiagException dex) {
        super(msgID, msgParams, dex);
    }
}
