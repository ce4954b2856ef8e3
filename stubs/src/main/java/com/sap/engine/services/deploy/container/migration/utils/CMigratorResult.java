// Stand-in for the results of one container migrator
// (com.sap.engine.services.deploy.container.migration.utils.CMigratorResult).
package com.sap.engine.services.deploy.container.migration.utils;

import java.io.Serializable;

public class CMigratorResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final CMigrationStatus[] statuses;

    public CMigratorResult(String name, CMigrationStatus[] statuses) {
        this.name = name;
        this.statuses = statuses;
    }

    public String getCMigratorName() { return name; }
    public CMigrationStatus[] getCMigrationStatuses() { return statuses; }
}
