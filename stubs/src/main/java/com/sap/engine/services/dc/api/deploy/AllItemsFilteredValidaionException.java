// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.AllItemsFilteredValidaionException), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). Every item was removed by the batch filters.
package com.sap.engine.services.dc.api.deploy;

public class AllItemsFilteredValidaionException extends DeployException {

    private static final long serialVersionUID = 1L;

    public AllItemsFilteredValidaionException(String message) {
        super(message);
    }

    public AllItemsFilteredValidaionException(String message, Throwable cause) {
        super(message, cause);
    }
}
