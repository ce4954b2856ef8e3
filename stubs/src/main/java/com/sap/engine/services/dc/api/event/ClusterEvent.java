// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.event.ClusterEvent), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr.monitor). The cluster is restarted or available again.
package com.sap.engine.services.dc.api.event;

public class ClusterEvent {

    private final ClusterEventAction action;

    public ClusterEvent(ClusterEventAction action) {
        this.action = action;
    }

    public ClusterEventAction getAction() { return action; }

    public String toString() {
        return String.valueOf(action);
    }
}
