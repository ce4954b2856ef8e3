// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.DeployWorkflowStrategy), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). How the deployment runs through the cluster.
package com.sap.engine.services.dc.api.deploy;

public enum DeployWorkflowStrategy {
    NORMAL,
    SAFETY,
    ROLLING
}
