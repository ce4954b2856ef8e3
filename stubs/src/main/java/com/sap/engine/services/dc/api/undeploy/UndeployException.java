// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.undeploy.UndeployException), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). Undeploying failed.
package com.sap.engine.services.dc.api.undeploy;

import com.sap.engine.services.dc.api.APIException;

public class UndeployException extends com.sap.engine.services.dc.api.APIException {

    private static final long serialVersionUID = 1L;

    public UndeployException(String message) {
        super(message);
    }

    public UndeployException(String message, Throwable cause) {
        super(message, cause);
    }
}
