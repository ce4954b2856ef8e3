// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.undeploy.UndeploymentStrategy), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). What happens to components that depend on an undeployed one.
package com.sap.engine.services.dc.api.undeploy;

public enum UndeploymentStrategy {
    IF_DEPENDING_STOP,
    UNDEPLOY_DEPENDING
}
