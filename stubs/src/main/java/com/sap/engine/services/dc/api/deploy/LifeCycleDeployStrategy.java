// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.LifeCycleDeployStrategy), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). How deployed applications are started.
package com.sap.engine.services.dc.api.deploy;

public enum LifeCycleDeployStrategy {
    BULK,
    SEQUENTIAL,
    DISABLE_LCM
}
