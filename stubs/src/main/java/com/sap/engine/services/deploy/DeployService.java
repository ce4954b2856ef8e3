// Stand-in for com.sap.engine.services.deploy.DeployService (remote deploy service of an engine),
// written from its callers 015_jmt testing.mc.locking.DeployLockUnlockTest (a test main against a
// remote engine) and 013_j710 deployinfo.DeployInfo (getCMigrationStatistic). The JNDI stand-in
// serves LocalDeployService as "deploy".
package com.sap.engine.services.deploy;

import com.sap.engine.services.deploy.container.migration.utils.CMigrationStatistic;

import java.rmi.RemoteException;
import java.util.Properties;

public interface DeployService {

    /** Deploys the archive (a file already uploaded to the engine) on the named servers. */
    void deploy(String archiveName, String[] serverNames, Properties properties) throws Exception;

    /** The state and results of the container migration the engine ran at its last start. */
    CMigrationStatistic getCMigrationStatistic() throws RemoteException;
}
