// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.TransportException), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). The archives could not be transferred to the server.
package com.sap.engine.services.dc.api.deploy;

public class TransportException extends DeployException {

    private static final long serialVersionUID = 1L;

    public TransportException(String message) {
        super(message);
    }

    public TransportException(String message, Throwable cause) {
        super(message, cause);
    }
}
