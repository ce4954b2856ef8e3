// Stand-in for the information on a migration module of the application migration service
// (com.sap.engine.services.appmigration.api.upgrade.MigrationModuleInfoIF).
package com.sap.engine.services.appmigration.api.upgrade;

public interface MigrationModuleInfoIF {

    String getComponentVendor();

    String getComponentName();

    String getCSNComponent();

    String getExceptionText();

    String getStatus();

    MigrationModuleRunningStatusIF getMigrationModuleRunningStatus();
}
