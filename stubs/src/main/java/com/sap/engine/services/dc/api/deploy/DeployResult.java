// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.DeployResult), written from its
// callers in 013_j710 and 014_j710. The result of a deployment.
package com.sap.engine.services.dc.api.deploy;

import java.util.Arrays;
import java.util.Comparator;

public class DeployResult {

    private final DeployResultStatus status;
    private final DeployItem[] items;
    private final DeployItem[] sortedItems;
    private final String description;

    /** @param sortedItems the items in the order they were deployed */
    public DeployResult(DeployResultStatus status, DeployItem[] items, DeployItem[] sortedItems, String description) {
        this.status = status;
        this.items = items;
        this.sortedItems = sortedItems;
        this.description = description;
    }

    public DeployResultStatus getDeployResultStatus() { return status; }
    public DeployItem[] getDeploymentItems() { return items; }
    public DeployItem[] getSortedDeploymentItems() { return sortedItems; }
    public String getDescription() { return description; }

    public String toString() {
        return status + ": " + description + " " + Arrays.asList(items);
    }
}
