// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.event.ClusterEventAction), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). What happened to the cluster.
package com.sap.engine.services.dc.api.event;

public enum ClusterEventAction {
    CLUSTER_RESTART_TRIGGERED,
    CLUSTER_AVAILABLE
}
