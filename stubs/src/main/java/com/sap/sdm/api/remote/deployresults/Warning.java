// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.deployresults.Warning): a kind of DeployResultType.
package com.sap.sdm.api.remote.deployresults;

public class Warning extends DeployResultType {

    public static final Warning INSTANCE = new Warning();

    private Warning() {
        super("Warning");
    }
}
