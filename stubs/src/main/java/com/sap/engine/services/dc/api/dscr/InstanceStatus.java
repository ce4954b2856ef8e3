// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.dscr.InstanceStatus), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). The state of an instance after a rolling deployment.
package com.sap.engine.services.dc.api.dscr;

public enum InstanceStatus {
    PRODUCTIVE,
    NOT_PRODUCTIVE_AND_NEED_VALIDATION
}
