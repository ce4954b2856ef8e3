// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.event.DeploymentEvent), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr.monitor). An item of a deployment was started or finished.
package com.sap.engine.services.dc.api.event;

import com.sap.engine.services.dc.api.deploy.DeployItem;

public class DeploymentEvent {

    private final DeployItem item;
    private final DeploymentEventAction action;

    public DeploymentEvent(DeployItem item, DeploymentEventAction action) {
        this.item = item;
        this.action = action;
    }

    public DeployItem getDeployItem() { return item; }
    public DeploymentEventAction getDeploymentEventAction() { return action; }

    public String toString() {
        return action + " " + item;
    }
}
