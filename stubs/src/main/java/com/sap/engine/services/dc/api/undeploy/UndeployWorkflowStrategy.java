// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.undeploy.UndeployWorkflowStrategy), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). How the undeployment runs through the cluster.
package com.sap.engine.services.dc.api.undeploy;

public enum UndeployWorkflowStrategy {
    NORMAL,
    SAFETY
}
