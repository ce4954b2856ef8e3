// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.ConnectionException), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). The deploy controller cannot be reached.
package com.sap.engine.services.dc.api;

public class ConnectionException extends APIException {

    private static final long serialVersionUID = 1L;

    public ConnectionException(String message) {
        super(message);
    }

    public ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
