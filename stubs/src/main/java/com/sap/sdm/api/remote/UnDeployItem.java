// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.UnDeployItem): a component to undeploy,
// with the result of the undeployment (null before).
package com.sap.sdm.api.remote;

public class UnDeployItem {

    final String vendor;
    final String name;
    UnDeployResult result;

    UnDeployItem(String vendor, String name) {
        this.vendor = vendor;
        this.name = name;
    }

    public UnDeployResult getUnDeployResult() throws RemoteException { return result; }

    public String toString() {
        return vendor + ":" + name;
    }
}
