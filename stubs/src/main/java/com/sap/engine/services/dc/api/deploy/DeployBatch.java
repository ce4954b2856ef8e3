// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.DeployBatch), written from its
// callers in 013_j710 and 014_j710. Items to deploy with their settings, validated together with other batches.
package com.sap.engine.services.dc.api.deploy;

import com.sap.engine.services.dc.api.Batch;

public class DeployBatch extends Batch {

    private final DeployItem[] items;
    private DeploySettings settings = null;

    public DeployBatch(DeployItem[] items) {
        this.items = items;
    }

    public DeployItem[] getDeployItems() { return items; }
    public void setDeploySettings(DeploySettings settings) { this.settings = settings; }
    public DeploySettings getDeploySettings() { return settings; }
}
