// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.dscr.InstanceDescriptor), written from its
// callers in 013_j710 and 014_j710. The state of an instance after a rolling deployment.
package com.sap.engine.services.dc.api.dscr;

import java.util.Collection;
import java.util.Collections;

public class InstanceDescriptor {

    private final int instanceID;
    private final InstanceStatus instanceStatus;
    private final Collection serverDescriptors;
    private final TestInfo testInfo;

    public InstanceDescriptor(int instanceID, InstanceStatus instanceStatus, Collection serverDescriptors, TestInfo testInfo) {
        this.instanceID = instanceID;
        this.instanceStatus = instanceStatus;
        this.serverDescriptors = Collections.unmodifiableCollection(serverDescriptors);
        this.testInfo = testInfo;
    }

    public int getInstanceID() {
        return instanceID;
    }

    public InstanceStatus getInstanceStatus() {
        return instanceStatus;
    }

    /** The ServerDescriptors of the instance. */
    public Collection getServerDescriptors() {
        return serverDescriptors;
    }

    public TestInfo getTestInfo() {
        return testInfo;
    }
}
