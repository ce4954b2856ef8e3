// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.undeploy.UndeployResultStatus), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). The outcome of an undeployment.
package com.sap.engine.services.dc.api.undeploy;

public enum UndeployResultStatus {
    SUCCESS,
    WARNING,
    ERROR
}
