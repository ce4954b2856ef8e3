/*
 * Base server exception for the security package; the package-private constructor sets a generic
 * security message and chains the causing DiagException.
 */
package com.sap.sdt.server.core.security;

import com.sap.sdt.server.core.ServerException;
import com.sap.sdt.util.diag.DiagException;

public class SecurityException extends ServerException implements MsgIdConstants {

	private static final long serialVersionUID = 1312744639083794905L;

	protected SecurityException() {
        super();
    }

    SecurityException(DiagException diagE) {
        super();
        this.setDiagMessage("msg.server.core.security.0001");
        this.addChild(diagE);
    }
}
