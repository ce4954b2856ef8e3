// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.DeployException), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). Deploying failed.
package com.sap.engine.services.dc.api.deploy;

import com.sap.engine.services.dc.api.APIException;

public class DeployException extends com.sap.engine.services.dc.api.APIException {

    private static final long serialVersionUID = 1L;

    public DeployException(String message) {
        super(message);
    }

    public DeployException(String message, Throwable cause) {
        super(message, cause);
    }
}
