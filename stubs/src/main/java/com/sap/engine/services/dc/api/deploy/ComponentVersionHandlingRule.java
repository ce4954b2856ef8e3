// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.ComponentVersionHandlingRule), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). When a deployed version is replaced: always, when the deployed one is the same or lower, when it is lower, or when it is lower or the archive changed.
package com.sap.engine.services.dc.api.deploy;

public enum ComponentVersionHandlingRule {
    UPDATE_ALL_VERSIONS,
    UPDATE_SAME_AND_LOWER_VERSIONS_ONLY,
    UPDATE_LOWER_VERSIONS_ONLY,
    UPDATE_LOWER_OR_CHANGED_VERSIONS_ONLY
}
