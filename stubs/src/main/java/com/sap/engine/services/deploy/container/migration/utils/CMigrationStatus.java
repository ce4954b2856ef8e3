// Stand-in for the migration status of one application
// (com.sap.engine.services.deploy.container.migration.utils.CMigrationStatus): status -1 is failed.
package com.sap.engine.services.deploy.container.migration.utils;

import java.io.Serializable;

public class CMigrationStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String appName;
    private final int status;
    private final String description;

    public CMigrationStatus(String appName, int status, String description) {
        this.appName = appName;
        this.status = status;
        this.description = description;
    }

    public String getAppName() { return appName; }
    public int getStatus() { return status; }
    public String getDescription() { return description; }
}
