/*
 * Abstract failure type for the configure phase. It is built from a message ID and parameters,
 * optionally with a Throwable or DiagException cause, all passed unchanged to HandlerException.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.util.diag.DiagException;

public abstract class ConfigureFailedException extends HandlerException {
    protected ConfigureFailedException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    protected ConfigureFailedException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }

    protected ConfigureFailedException(String msgID, String[] msgParams, DiagException dex) {
        super(msgID, msgParams, dex);
    }

}
