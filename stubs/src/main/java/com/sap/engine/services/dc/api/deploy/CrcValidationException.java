// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.CrcValidationException), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). An archive of the same content is already deployed.
package com.sap.engine.services.dc.api.deploy;

public class CrcValidationException extends DeployException {

    private static final long serialVersionUID = 1L;

    public CrcValidationException(String message) {
        super(message);
    }

    public CrcValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
