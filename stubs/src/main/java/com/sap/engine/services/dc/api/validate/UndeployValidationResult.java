// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.validate.UndeployValidationResult), written from its
// callers in 013_j710 and 014_j710. The validation result of an undeploy batch.
package com.sap.engine.services.dc.api.validate;

import com.sap.engine.services.dc.api.deploy.ValidationStatus;
import com.sap.engine.services.dc.api.undeploy.UndeployItem;

import java.util.Arrays;

public class UndeployValidationResult extends ValidationResult {

    private final UndeployItem[] items;

    public UndeployValidationResult(ValidationStatus status, UndeployItem[] items) {
        super(status);
        this.items = items;
    }

    /** The items in the order they would be undeployed. */
    public UndeployItem[] getSortedUndeploymentItems() {
        return items;
    }

    public String toString() {
        return getValidationStatus() + " " + Arrays.asList(items);
    }
}
