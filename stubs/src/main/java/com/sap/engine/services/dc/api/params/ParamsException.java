// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.params.ParamsException), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). Reading or writing the server's substitution parameters failed.
package com.sap.engine.services.dc.api.params;

import com.sap.engine.services.dc.api.APIException;

public class ParamsException extends com.sap.engine.services.dc.api.APIException {

    private static final long serialVersionUID = 1L;

    public ParamsException(String message) {
        super(message);
    }

    public ParamsException(String message, Throwable cause) {
        super(message, cause);
    }
}
