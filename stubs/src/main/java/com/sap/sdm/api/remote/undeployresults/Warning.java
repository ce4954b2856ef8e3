// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.undeployresults.Warning): a kind of UnDeployResultType.
package com.sap.sdm.api.remote.undeployresults;

public class Warning extends UnDeployResultType {

    public static final Warning INSTANCE = new Warning();

    private Warning() {
        super("Warning");
    }
}
