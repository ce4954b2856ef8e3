// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.DeployItemStatus), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). The state of one item of a deployment.
package com.sap.engine.services.dc.api.deploy;

public enum DeployItemStatus {
    INITIAL,
    ADMITTED,
    ALREADY_DEPLOYED,
    FILTERED,
    PREREQUISITE_VIOLATED,
    SKIPPED,
    ABORTED,
    DELIVERED,
    REPEATED,
    WARNING,
    SUCCESS
}
