// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.event.UndeploymentEventAction), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). What happened to an item being undeployed.
package com.sap.engine.services.dc.api.event;

public enum UndeploymentEventAction {
    UNDEPLOYMENT_TRIGGERED,
    UNDEPLOYMENT_PERFORMED
}
