// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.validate.DeployValidationResult), written from its
// callers in 013_j710 and 014_j710. The validation result of a deploy batch.
package com.sap.engine.services.dc.api.validate;

import com.sap.engine.services.dc.api.deploy.DeployItem;
import com.sap.engine.services.dc.api.deploy.ValidationStatus;

import java.util.Arrays;

public class DeployValidationResult extends ValidationResult {

    private final DeployItem[] items;

    public DeployValidationResult(ValidationStatus status, DeployItem[] items) {
        super(status);
        this.items = items;
    }

    public DeployItem[] getDeploymentBatchItems() {
        return items;
    }

    public String toString() {
        return getValidationStatus() + " " + Arrays.asList(items);
    }
}
