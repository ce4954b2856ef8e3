// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.validateresults.ValidateResultType): the kind of the result of validating a deployment (012_j700 DeploymentManagerImpl tells them apart with instanceof).
package com.sap.sdm.api.remote.validateresults;

public abstract class ValidateResultType {

    private final String name;

    protected ValidateResultType(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
