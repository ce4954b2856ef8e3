// Stand-in for the statistic of the deploy service's container migration
// (com.sap.engine.services.deploy.container.migration.utils.CMigrationStatistic), read by 013_j710
// deployinfo.DeployInfo through DeployService.getCMigrationStatistic().
package com.sap.engine.services.deploy.container.migration.utils;

import java.io.Serializable;

public class CMigrationStatistic implements Serializable {

    private static final long serialVersionUID = 1L;

    private final CMigrationState state;
    private final CMigratorResult[] results;

    public CMigrationStatistic(CMigrationState state, CMigratorResult[] results) {
        this.state = state;
        this.results = results;
    }

    public CMigrationState getCMigrationState() { return state; }
    public CMigratorResult[] getCMigratorResults() { return results; }
}
