// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.Client), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr.DeploymentControllerFacade). A connection to the deploy controller.
package com.sap.engine.services.dc.api;

import com.sap.engine.services.dc.api.util.DALog;
import com.sap.sl.util.components.impl.EngineRepository;

public class Client {

    private final String host;
    private final int port;
    private final ComponentManager componentManager = new ComponentManager();
    private final DALog log = new DALog();

    Client(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public ComponentManager getComponentManager() {
        return componentManager;
    }

    public DALog getLog() {
        return log;
    }

    public void close() {
        EngineRepository.log("DC client disconnected from " + host + ":" + port);
    }
}
