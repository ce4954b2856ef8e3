// Stand-in for the landscape directory client's exception (com.sap.sld.api.wbem.exception.CIMException),
// caught by 013_j710 (functionalelements, feimport).
package com.sap.sld.api.wbem.exception;

public class CIMException extends Exception {

    private static final long serialVersionUID = 1L;

    public CIMException(String message) {
        super(message);
    }

    public CIMException(String message, Throwable cause) {
        super(message, cause);
    }
}
