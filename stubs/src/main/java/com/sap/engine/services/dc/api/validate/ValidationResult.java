// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.validate.ValidationResult), written from its
// callers in 013_j710 and 014_j710. The validation result of one batch.
package com.sap.engine.services.dc.api.validate;

import com.sap.engine.services.dc.api.deploy.ValidationStatus;

public abstract class ValidationResult {

    private final ValidationStatus status;

    protected ValidationResult(ValidationStatus status) {
        this.status = status;
    }

    public ValidationStatus getValidationStatus() {
        return status;
    }

    /** The stand-in never needs an offline phase. */
    public boolean isOfflinePhaseScheduled() {
        return false;
    }
}
