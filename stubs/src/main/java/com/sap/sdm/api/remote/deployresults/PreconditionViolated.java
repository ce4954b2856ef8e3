// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.deployresults.PreconditionViolated): a kind of DeployResultType.
package com.sap.sdm.api.remote.deployresults;

public class PreconditionViolated extends DeployResultType {

    public static final PreconditionViolated INSTANCE = new PreconditionViolated();

    private PreconditionViolated() {
        super("PreconditionViolated");
    }
}
