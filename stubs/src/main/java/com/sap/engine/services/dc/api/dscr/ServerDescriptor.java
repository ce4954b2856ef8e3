// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.dscr.ServerDescriptor), written from its
// callers in 013_j710 and 014_j710. The state of an item on one server process.
package com.sap.engine.services.dc.api.dscr;

public class ServerDescriptor {

    private final int clusterID;
    private final int instanceID;
    private final Object itemStatus;
    private final String description;

    public ServerDescriptor(int clusterID, int instanceID, Object itemStatus, String description) {
        this.clusterID = clusterID;
        this.instanceID = instanceID;
        this.itemStatus = itemStatus;
        this.description = description;
    }

    public int getClusterID() {
        return clusterID;
    }

    public int getInstanceID() {
        return instanceID;
    }

    public Object getItemStatus() {
        return itemStatus;
    }

    public String getDescription() {
        return description;
    }
}
