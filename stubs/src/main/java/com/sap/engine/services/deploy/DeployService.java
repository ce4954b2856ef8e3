// Stand-in for com.sap.engine.services.deploy.DeployService (remote deploy service of an engine),
// written from its caller 015_jmt testing.mc.locking.DeployLockUnlockTest (a test main against a
// remote engine). Only the type; the JNDI stand-in serves no deploy service.
package com.sap.engine.services.deploy;

import java.util.Properties;

public interface DeployService {

    /** Deploys the archive (a file already uploaded to the engine) on the named servers. */
    void deploy(String archiveName, String[] serverNames, Properties properties) throws Exception;
}
