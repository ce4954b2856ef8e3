/*
 * Abstract base for this package's diagnostics; it passes a message id, its parameters and an
 * optional causing diagnostic to DiagException.
 */
package com.sap.sdt.krn.dir;

import com.sap.sdt.util.diag.DiagException;

public abstract class KernelDirException extends DiagException implements MsgIdConstants {
    KernelDirException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }
    KernelDirException(String msgID, String[] msgParams, DiagException dex) {
        super(msgID, msgParams, dex);
    }
}
