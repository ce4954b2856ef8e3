// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.DeployResult): the result of deploying
// one item.
package com.sap.sdm.api.remote;

import com.sap.sdm.api.remote.deployresults.DeployResultType;

public class DeployResult {

    final DeployResultType type;
    private final String text;

    public DeployResult(DeployResultType type, String text) {
        this.type = type;
        this.text = text;
    }

    public DeployResultType getType() throws RemoteException { return type; }
    public String getResultText() throws RemoteException { return text; }

    public String toString() {
        return type + ": " + text;
    }
}
