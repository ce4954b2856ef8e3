// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.DeployItem): an archive to deploy, with
// the result of its validation or deployment (null before).
package com.sap.sdm.api.remote;

import com.sap.sl.util.components.api.ComponentElementIF;

import java.io.File;

public class DeployItem {

    final File archive;
    final ComponentElementIF element;
    DeployResult result;

    DeployItem(File archive, ComponentElementIF element) {
        this.archive = archive;
        this.element = element;
    }

    public String getName() throws RemoteException { return element.getName(); }
    public String getVendor() throws RemoteException { return element.getVendor(); }
    public DeployResult getDeployResult() throws RemoteException { return result; }

    public String toString() {
        return archive.getPath();
    }
}
