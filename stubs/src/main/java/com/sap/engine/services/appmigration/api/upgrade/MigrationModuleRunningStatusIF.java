// Stand-in for the running status of a migration module
// (com.sap.engine.services.appmigration.api.upgrade.MigrationModuleRunningStatusIF).
package com.sap.engine.services.appmigration.api.upgrade;

public interface MigrationModuleRunningStatusIF {

    /** When the module was last seen running (milliseconds since 1970). */
    long getLastKnownRunningTimestamp();

    /** Progress in percent, -1 if unknown. */
    int getMigrationModuleProgress();
}
