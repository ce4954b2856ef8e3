// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.ErrorStrategy), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). What to do with the other items after an item failed.
package com.sap.engine.services.dc.api;

public enum ErrorStrategy {
    ON_ERROR_STOP,
    ON_ERROR_SKIP_DEPENDING
}
