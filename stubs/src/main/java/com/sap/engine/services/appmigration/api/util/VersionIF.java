// Stand-in for an engine version of the application migration service
// (com.sap.engine.services.appmigration.api.util.VersionIF), passed on by 012_j700/013_j710 MigrationServiceRes.
package com.sap.engine.services.appmigration.api.util;

public interface VersionIF {

    /** The version, e.g. "7.10". */
    String getVersion();
}
