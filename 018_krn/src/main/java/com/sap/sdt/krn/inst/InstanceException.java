package com.sap.sdt.krn.inst;

import com.sap.sdt.util.diag.DiagException;

/**
 * Abstract base class for exceptions that are thrown by instance related operations.
 */
public abstract class InstanceException extends DiagException implements MsgIdConstants {

    /**
     * Constructors are package-private, so only classes in this package can create subclasses.
     */
    InstanceException(String msgID, String [] msgParams) {
        super(msgID, msgParams);
    }

    InstanceException(String msgID, String [] msgParams, DiagException dex) {
        super(msgID, msgParams, dex);
    }

}
