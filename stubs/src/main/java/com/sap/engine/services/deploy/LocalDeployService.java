// Part of the application server stand-in: its deploy service (see DeployService), bound as "deploy"
// by the JNDI stand-in (com.sap.engine.services.jndi.InitialContextFactoryImpl). An archive to deploy
// is kept in the engine stand-in's repository of deployed archives
// (com.sap.sl.util.components.impl.EngineRepository), which the deploy controller stand-in uses
// too. The server stand-in has no application containers, so its container migration has nothing
// to migrate and is finished successfully.
package com.sap.engine.services.deploy;

import com.sap.engine.services.deploy.container.migration.utils.CMigrationState;
import com.sap.engine.services.deploy.container.migration.utils.CMigrationStatistic;
import com.sap.engine.services.deploy.container.migration.utils.CMigratorResult;
import com.sap.sl.util.components.impl.EngineRepository;

import java.io.File;
import java.util.Arrays;
import java.util.Properties;

public class LocalDeployService implements DeployService {

    public void deploy(String archiveName, String[] serverNames, Properties properties) throws Exception {
        File deployed = EngineRepository.deploy(archiveName);
        EngineRepository.log("deploy service: deployed " + archiveName + " as " + deployed.getName()
                + (serverNames == null ? "" : " on " + Arrays.asList(serverNames)));
    }

    public CMigrationStatistic getCMigrationStatistic() {
        return new CMigrationStatistic(CMigrationState.FINISHED_SUCCESSFULLY, new CMigratorResult[0]);
    }

    public String toString() {
        return "deploy service of the server stand-in";
    }
}
