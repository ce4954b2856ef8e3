// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.undeploy.UndeployResult), written from its
// callers in 013_j710 and 014_j710. The result of an undeployment.
package com.sap.engine.services.dc.api.undeploy;

import java.util.Arrays;

public class UndeployResult {

    private final UndeployResultStatus status;
    private final UndeployItem[] items;
    private final String description;

    public UndeployResult(UndeployResultStatus status, UndeployItem[] items, String description) {
        this.status = status;
        this.items = items;
        this.description = description;
    }

    public UndeployResultStatus getUndeployStatus() { return status; }
    public UndeployItem[] getUndeployItems() { return items; }
    public String getDescription() { return description; }

    public String toString() {
        return status + ": " + description + " " + Arrays.asList(items);
    }
}
