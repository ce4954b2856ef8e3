// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.undeployresults.Success): a kind of UnDeployResultType.
package com.sap.sdm.api.remote.undeployresults;

public class Success extends UnDeployResultType {

    public static final Success INSTANCE = new Success();

    private Success() {
        super("Success");
    }
}
