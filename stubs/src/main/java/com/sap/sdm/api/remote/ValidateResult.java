// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.ValidateResult): the result of
// validating a deployment, with the items as validated.
package com.sap.sdm.api.remote;

import com.sap.sdm.api.remote.validateresults.ValidateResultType;

public class ValidateResult {

    private final ValidateResultType type;
    private final String text;
    private final DeployItem[] items;
    private final boolean offlinePhaseScheduled;

    public ValidateResult(ValidateResultType type, String text, DeployItem[] items, boolean offlinePhaseScheduled) {
        this.type = type;
        this.text = text;
        this.items = items;
        this.offlinePhaseScheduled = offlinePhaseScheduled;
    }

    public ValidateResultType getType() throws RemoteException { return type; }
    public String getResultText() throws RemoteException { return text; }
    public DeployItem[] getDeploymentBatchItems() throws RemoteException { return items; }
    public boolean isOfflinePhaseScheduled() throws RemoteException { return offlinePhaseScheduled; }
}
