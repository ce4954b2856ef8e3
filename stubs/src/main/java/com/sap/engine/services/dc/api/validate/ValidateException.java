// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.validate.ValidateException), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). Validating failed.
package com.sap.engine.services.dc.api.validate;

import com.sap.engine.services.dc.api.APIException;

public class ValidateException extends com.sap.engine.services.dc.api.APIException {

    private static final long serialVersionUID = 1L;

    public ValidateException(String message) {
        super(message);
    }

    public ValidateException(String message, Throwable cause) {
        super(message, cause);
    }
}
