// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.deployresults.Aborted): a kind of DeployResultType.
package com.sap.sdm.api.remote.deployresults;

public class Aborted extends DeployResultType {

    public static final Aborted INSTANCE = new Aborted();

    private Aborted() {
        super("Aborted");
    }
}
