// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.deployresults.Initial): a kind of DeployResultType.
package com.sap.sdm.api.remote.deployresults;

public class Initial extends DeployResultType {

    public static final Initial INSTANCE = new Initial();

    private Initial() {
        super("Initial");
    }
}
