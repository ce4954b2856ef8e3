// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.undeployresults.UnDeployResultType): the kind of the result of undeploying one item (012_j700 DeploymentManagerImpl tells them apart with instanceof).
package com.sap.sdm.api.remote.undeployresults;

public abstract class UnDeployResultType {

    private final String name;

    protected UnDeployResultType(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
