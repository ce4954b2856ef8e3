// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.dscr.ClusterStatus), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). The state of the cluster after a rolling deployment.
package com.sap.engine.services.dc.api.dscr;

public enum ClusterStatus {
    PRODUCTIVE_AND_COMMITED,
    PRODUCTIVE_AND_ROLLED_BACK,
    PRODUCTIVE_BUT_NEED_ROLL_BACK,
    PRODUCTIVE_BUT_NEED_VALIDATION
}
