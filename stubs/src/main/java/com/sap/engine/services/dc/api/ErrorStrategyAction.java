// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.ErrorStrategyAction), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). The step an error strategy applies to.
package com.sap.engine.services.dc.api;

public enum ErrorStrategyAction {
    PREREQUISITES_CHECK_ACTION,
    DEPLOYMENT_ACTION,
    UNDEPLOYMENT_ACTION
}
