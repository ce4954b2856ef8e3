// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.deployresults.Skipped): a kind of DeployResultType.
package com.sap.sdm.api.remote.deployresults;

public class Skipped extends DeployResultType {

    public static final Skipped INSTANCE = new Skipped();

    private Skipped() {
        super("Skipped");
    }
}
