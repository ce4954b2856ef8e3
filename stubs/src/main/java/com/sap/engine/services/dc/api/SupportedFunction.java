// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.SupportedFunction), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). Functions a deploy controller may support.
package com.sap.engine.services.dc.api;

public enum SupportedFunction {
    BATCH_VALIDATION
}
