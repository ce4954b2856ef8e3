// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.event.ClusterListener), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr.monitor). Gets the cluster events.
package com.sap.engine.services.dc.api.event;

public interface ClusterListener {

    void clusterRestartTriggered(ClusterEvent event);
}
