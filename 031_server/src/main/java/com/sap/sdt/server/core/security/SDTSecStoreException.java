/*
 * Security exception for secure-store failures that carries a fixed diagnostic message, optionally
 * parameterised with the sid and chained to the underlying DiagException.
 */
package com.sap.sdt.server.core.security;

import com.sap.sdt.util.diag.DiagException;

public class SDTSecStoreException extends SecurityException {

    private static final long serialVersionUID = -5949824547483203633L;

    SDTSecStoreException() {
        super();
        this.setDiagMessage("msg.server.core.security.0002");
    }

    SDTSecStoreException(String sid, DiagException de) {
        super();
        this.setDiagMessage("msg.server.core.security.0003", sid);
        this.addChild(de);
    }
}
