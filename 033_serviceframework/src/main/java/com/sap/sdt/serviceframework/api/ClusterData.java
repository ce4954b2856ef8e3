/*
 * Lists dispatcher and server node IDs and maps one cluster ID.
 */
package com.sap.sdt.serviceframework.api;

public interface ClusterData {
    int[] getDispatcherIds(boolean cached);

    int[] getServerIds(boolean cached);

    int map(int clusterId);
}
