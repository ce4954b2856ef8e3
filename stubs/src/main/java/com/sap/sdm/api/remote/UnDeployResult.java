// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.UnDeployResult): the result of
// undeploying one item.
package com.sap.sdm.api.remote;

import com.sap.sdm.api.remote.undeployresults.UnDeployResultType;

public class UnDeployResult {

    private final UnDeployResultType type;
    private final String text;

    public UnDeployResult(UnDeployResultType type, String text) {
        this.type = type;
        this.text = text;
    }

    public UnDeployResultType getType() throws RemoteException { return type; }
    public String getResultText() throws RemoteException { return text; }
}
