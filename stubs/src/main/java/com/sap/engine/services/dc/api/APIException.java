// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.APIException), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). Base of the exceptions of the deploy controller client.
package com.sap.engine.services.dc.api;

public class APIException extends Exception {

    private static final long serialVersionUID = 1L;

    public APIException(String message) {
        super(message);
    }

    public APIException(String message, Throwable cause) {
        super(message, cause);
    }
}
