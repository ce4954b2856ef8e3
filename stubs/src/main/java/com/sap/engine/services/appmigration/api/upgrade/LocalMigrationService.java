// Part of the application server stand-in: its migration service (see JUpgradeIF), to be bound as
// "MigrationService" by the JNDI stand-in. The server stand-in runs no application migration modules,
// so it has none to report; the versions and application parameters it is given are kept.
package com.sap.engine.services.appmigration.api.upgrade;

import com.sap.engine.services.appmigration.api.util.VersionIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalMigrationService implements JUpgradeIF {

    private VersionIF sourceVersion;
    private VersionIF targetVersion;
    private final Map<String, Object> applicationParams = new HashMap<String, Object>();

    public void setSourceProductVersion(VersionIF version) { this.sourceVersion = version; }
    public void setTargetProductVersion(VersionIF version) { this.targetVersion = version; }
    public void readComponentVersions() { }

    public void setApplicationParam(String appName, String vendor, String paramName, Object param) {
        applicationParams.put(vendor + "/" + appName + "/" + paramName, param);
    }

    public List<MigrationModuleInfoIF> getFailedModulesInfo() { return new ArrayList<MigrationModuleInfoIF>(); }
    public List<MigrationModuleInfoIF> getSuccessfulModulesInfo() { return new ArrayList<MigrationModuleInfoIF>(); }
    public List<MigrationModuleInfoIF> getNotPassedModulesInfo() { return new ArrayList<MigrationModuleInfoIF>(); }
    public List<MigrationModuleInfoIF> getAllModulesInfo() { return new ArrayList<MigrationModuleInfoIF>(); }
    public List<MigrationModuleInfoIF> getRunningModulesInfo() { return new ArrayList<MigrationModuleInfoIF>(); }

    public RemoteVersionFactoryIF getVersionFactory() {
        return new RemoteVersionFactoryIF() {
            public VersionIF getSourceEngineVersion(String version) { return version(version); }
            public VersionIF getTargetEngineVersion(String version) { return version(version); }
        };
    }

    private static VersionIF version(final String version) {
        return new VersionIF() {
            public String getVersion() { return version; }
            public String toString() { return version; }
        };
    }

    public void deleteAMCEntries() { applicationParams.clear(); }
    public boolean hasMigrationModules() { return false; }
    public int getMigrationModulesLenght() { return 0; }

    public String toString() {
        return "migration service of the server stand-in (" + sourceVersion + " -> " + targetVersion + ")";
    }
}
