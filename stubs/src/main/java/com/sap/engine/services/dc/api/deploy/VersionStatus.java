// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.VersionStatus), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). How the version of an item compares to the deployed one.
package com.sap.engine.services.dc.api.deploy;

public enum VersionStatus {
    NEW,
    HIGHER,
    SAME,
    LOWER
}
