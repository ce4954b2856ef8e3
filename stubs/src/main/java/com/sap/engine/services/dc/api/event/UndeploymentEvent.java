// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.event.UndeploymentEvent), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr.monitor). An item of an undeployment was started or finished.
package com.sap.engine.services.dc.api.event;

import com.sap.engine.services.dc.api.undeploy.UndeployItem;

public class UndeploymentEvent {

    private final UndeployItem item;
    private final UndeploymentEventAction action;

    public UndeploymentEvent(UndeployItem item, UndeploymentEventAction action) {
        this.item = item;
        this.action = action;
    }

    public UndeployItem getUndeployItem() { return item; }
    public UndeploymentEventAction getUndeploymentEventAction() { return action; }

    public String toString() {
        return action + " " + item;
    }
}
