// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.undeployresults.Error): a kind of UnDeployResultType.
package com.sap.sdm.api.remote.undeployresults;

public class Error extends UnDeployResultType {

    public static final Error INSTANCE = new Error();

    private Error() {
        super("Error");
    }
}
