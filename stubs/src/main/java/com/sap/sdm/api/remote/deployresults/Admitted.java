// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.deployresults.Admitted): a kind of DeployResultType.
package com.sap.sdm.api.remote.deployresults;

public class Admitted extends DeployResultType {

    public static final Admitted INSTANCE = new Admitted();

    private Admitted() {
        super("Admitted");
    }
}
