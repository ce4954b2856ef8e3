// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.ValidationStatus), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). The outcome of a validation.
package com.sap.engine.services.dc.api.deploy;

public enum ValidationStatus {
    SUCCESS,
    ERROR
}
