// Stand-in for the remote interface of the application server's migration service
// (com.sap.engine.services.appmigration.api.upgrade.JUpgradeIF), written from its callers 012_j700 and
// 013_j710 migrationservice.MigrationServiceRes, which look it up as "MigrationService" over JNDI. See
// LocalMigrationService for what the server stand-in answers.
package com.sap.engine.services.appmigration.api.upgrade;

import com.sap.engine.services.appmigration.api.util.VersionIF;

import java.rmi.RemoteException;
import java.util.List;

public interface JUpgradeIF {

    void setSourceProductVersion(VersionIF version) throws RemoteException;

    void setTargetProductVersion(VersionIF version) throws RemoteException;

    void readComponentVersions() throws RemoteException;

    void setApplicationParam(String appName, String vendor, String paramName, Object param) throws RemoteException;

    List<MigrationModuleInfoIF> getFailedModulesInfo() throws RemoteException;

    List<MigrationModuleInfoIF> getSuccessfulModulesInfo() throws RemoteException;

    List<MigrationModuleInfoIF> getNotPassedModulesInfo() throws RemoteException;

    List<MigrationModuleInfoIF> getAllModulesInfo() throws RemoteException;

    List<MigrationModuleInfoIF> getRunningModulesInfo() throws RemoteException;

    RemoteVersionFactoryIF getVersionFactory() throws RemoteException;

    void deleteAMCEntries() throws RemoteException;

    boolean hasMigrationModules() throws RemoteException;

    int getMigrationModulesLenght() throws RemoteException;
}
