// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.deployresults.DeployResultType): the kind of the result of deploying one item (012_j700 DeploymentManagerImpl tells them apart with instanceof).
package com.sap.sdm.api.remote.deployresults;

public abstract class DeployResultType {

    private final String name;

    protected DeployResultType(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
