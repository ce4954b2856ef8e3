// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.undeploy.UndeployBatch), written from its
// callers in 013_j710 and 014_j710. Components to undeploy with their settings, validated together with other batches.
package com.sap.engine.services.dc.api.undeploy;

import com.sap.engine.services.dc.api.Batch;

public class UndeployBatch extends Batch {

    private final UndeployItem[] items;
    private UndeploySettings settings = null;

    public UndeployBatch(UndeployItem[] items) {
        this.items = items;
    }

    public UndeployItem[] getUndeployItems() { return items; }
    public void setUndeploySettings(UndeploySettings settings) { this.settings = settings; }
    public UndeploySettings getUndeploySettings() { return settings; }
}
