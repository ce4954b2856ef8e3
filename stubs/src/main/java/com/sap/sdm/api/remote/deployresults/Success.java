// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.deployresults.Success): a kind of DeployResultType.
package com.sap.sdm.api.remote.deployresults;

public class Success extends DeployResultType {

    public static final Success INSTANCE = new Success();

    private Success() {
        super("Success");
    }
}
