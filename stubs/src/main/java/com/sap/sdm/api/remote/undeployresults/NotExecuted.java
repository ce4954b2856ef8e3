// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.undeployresults.NotExecuted): a kind of UnDeployResultType.
package com.sap.sdm.api.remote.undeployresults;

public class NotExecuted extends UnDeployResultType {

    public static final NotExecuted INSTANCE = new NotExecuted();

    private NotExecuted() {
        super("NotExecuted");
    }
}
