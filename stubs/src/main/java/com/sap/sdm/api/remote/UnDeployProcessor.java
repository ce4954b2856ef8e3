// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.UnDeployProcessor), written from its
// caller 012_j700 deploymentmgr.DeploymentManagerImpl: removes the components from the server
// stand-in's repository (com.sap.sl.util.components.impl.EngineRepository).
package com.sap.sdm.api.remote;

import com.sap.sdm.api.remote.undeployresults.NotExecuted;
import com.sap.sdm.api.remote.undeployresults.Success;
import com.sap.sl.util.components.impl.EngineRepository;

public class UnDeployProcessor {

    public void undeploy(UnDeployItem[] items) throws RemoteException {
        for (int i = 0; i < items.length; i++) {
            if (EngineRepository.undeploy(items[i].vendor, items[i].name)) {
                EngineRepository.log("SDM undeployed " + items[i]);
                items[i].result = new UnDeployResult(Success.INSTANCE, "Undeployed " + items[i]);
            } else {
                items[i].result = new UnDeployResult(NotExecuted.INSTANCE, items[i] + " is not deployed");
            }
        }
    }
}
