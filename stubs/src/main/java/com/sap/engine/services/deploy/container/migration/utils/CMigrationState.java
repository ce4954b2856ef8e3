// Stand-in for the state of the deploy service's container migration
// (com.sap.engine.services.deploy.container.migration.utils.CMigrationState), read by 013_j710 deployinfo.DeployInfo.
package com.sap.engine.services.deploy.container.migration.utils;

public enum CMigrationState {
    WILL_BE_STARTED,
    WONT_BE_STARTED,
    RUNNING,
    FINISHED_SUCCESSFULLY,
    FINISHED_WITH_WARNINGS,
    FINISHED_WITH_ERRORS
}
