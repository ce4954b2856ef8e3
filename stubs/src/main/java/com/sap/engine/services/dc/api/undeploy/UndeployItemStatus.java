// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.undeploy.UndeployItemStatus), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). The state of one item of an undeployment.
package com.sap.engine.services.dc.api.undeploy;

public enum UndeployItemStatus {
    INITIAL,
    ADMITTED,
    NOT_DEPLOYED,
    NOT_SUPPORTED,
    PREREQUISITE_VIOLATED,
    SKIPPED,
    ABORTED,
    WARNING,
    SUCCESS
}
