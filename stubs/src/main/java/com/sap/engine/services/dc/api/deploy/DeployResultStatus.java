// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.DeployResultStatus), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). The outcome of a deployment.
package com.sap.engine.services.dc.api.deploy;

public enum DeployResultStatus {
    SUCCESS,
    WARNING,
    ERROR
}
