// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.ValidationResult), written from its
// callers in 013_j710 and 014_j710. The result of validating a deployment.
package com.sap.engine.services.dc.api.deploy;

import java.util.Arrays;

public class ValidationResult {

    private final ValidationStatus status;
    private final DeployItem[] items;
    private final DeployItem[] sortedItems;
    private final boolean offlinePhaseScheduled;

    public ValidationResult(ValidationStatus status, DeployItem[] items, DeployItem[] sortedItems,
                            boolean offlinePhaseScheduled) {
        this.status = status;
        this.items = items;
        this.sortedItems = sortedItems;
        this.offlinePhaseScheduled = offlinePhaseScheduled;
    }

    public ValidationStatus getValidationStatus() { return status; }
    public DeployItem[] getDeploymentBatchItems() { return items; }
    public DeployItem[] getSortedDeploymentBatchItems() { return sortedItems; }
    public boolean isOfflinePhaseScheduled() { return offlinePhaseScheduled; }

    public String toString() {
        return status + " " + Arrays.asList(items);
    }
}
