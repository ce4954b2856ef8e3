// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.deployresults.AlreadyDeployed): a kind of DeployResultType.
package com.sap.sdm.api.remote.deployresults;

public class AlreadyDeployed extends DeployResultType {

    public static final AlreadyDeployed INSTANCE = new AlreadyDeployed();

    private AlreadyDeployed() {
        super("AlreadyDeployed");
    }
}
