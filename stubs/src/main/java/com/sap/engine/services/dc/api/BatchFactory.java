// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.BatchFactory), written from its
// callers in 013_j710 and 014_j710. Creates batches.
package com.sap.engine.services.dc.api;

import com.sap.engine.services.dc.api.deploy.DeployBatch;
import com.sap.engine.services.dc.api.deploy.DeployItem;
import com.sap.engine.services.dc.api.undeploy.UndeployBatch;
import com.sap.engine.services.dc.api.undeploy.UndeployItem;

public class BatchFactory {

    public DeployBatch createDeployBatch(DeployItem[] items) {
        return new DeployBatch(items);
    }

    public UndeployBatch createUndeployBatch(UndeployItem[] items) {
        return new UndeployBatch(items);
    }
}
