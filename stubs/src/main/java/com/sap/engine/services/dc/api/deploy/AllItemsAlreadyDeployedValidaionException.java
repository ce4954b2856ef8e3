// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.AllItemsAlreadyDeployedValidaionException), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). Every item is already deployed in the same or a higher version.
package com.sap.engine.services.dc.api.deploy;

public class AllItemsAlreadyDeployedValidaionException extends DeployException {

    private static final long serialVersionUID = 1L;

    public AllItemsAlreadyDeployedValidaionException(String message) {
        super(message);
    }

    public AllItemsAlreadyDeployedValidaionException(String message, Throwable cause) {
        super(message, cause);
    }
}
