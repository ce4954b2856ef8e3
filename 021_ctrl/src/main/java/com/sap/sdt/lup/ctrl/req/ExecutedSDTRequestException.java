/*
 * Abstract base for the exceptions in this package. It passes a message id and its parameters, and
 * optionally a cause, to DiagException, and gives subclasses the MsgIdConstants. Its constructors
 * are package-private, so subclasses must be in this package.
 */
package com.sap.sdt.lup.ctrl.req;

import com.sap.sdt.util.diag.DiagException;

public abstract class ExecutedSDTRequestException
    extends DiagException
    implements MsgIdConstants
{
    ExecutedSDTRequestException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    ExecutedSDTRequestException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }

    ExecutedSDTRequestException(String msgID, String[] msgParams, DiagException dex) {
        super(msgID, msgParams, dex);
    }
}
