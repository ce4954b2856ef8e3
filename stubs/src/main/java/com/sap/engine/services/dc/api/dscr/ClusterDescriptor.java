// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.dscr.ClusterDescriptor), written from its
// callers in 013_j710 and 014_j710. The state of the cluster after a rolling deployment.
package com.sap.engine.services.dc.api.dscr;

import java.util.Collection;
import java.util.Collections;

public class ClusterDescriptor {

    private final ClusterStatus clusterStatus;
    private final Collection instanceDescriptors;

    public ClusterDescriptor(ClusterStatus clusterStatus, Collection instanceDescriptors) {
        this.clusterStatus = clusterStatus;
        this.instanceDescriptors = Collections.unmodifiableCollection(instanceDescriptors);
    }

    public ClusterStatus getClusterStatus() {
        return clusterStatus;
    }

    /** The InstanceDescriptors of the cluster. */
    public Collection getInstanceDescriptors() {
        return instanceDescriptors;
    }
}
