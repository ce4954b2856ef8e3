// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.validate.ValidationResultSet), written from its
// callers in 013_j710 and 014_j710. The validation results of several batches.
package com.sap.engine.services.dc.api.validate;

import com.sap.engine.services.dc.api.deploy.ValidationStatus;

import java.util.Arrays;

public class ValidationResultSet {

    private final ValidationResult[] results;

    public ValidationResultSet(ValidationResult[] results) {
        this.results = results;
    }

    /** ERROR if the validation of a batch failed, else SUCCESS. */
    public ValidationStatus getValidationStatus() {
        for (int i = 0; i < results.length; i++) {
            if (results[i].getValidationStatus() == ValidationStatus.ERROR) {
                return ValidationStatus.ERROR;
            }
        }
        return ValidationStatus.SUCCESS;
    }

    /** One result per batch, in the order of the batches. */
    public ValidationResult[] getBatchResults() {
        return results;
    }

    public String toString() {
        return getValidationStatus() + " " + Arrays.asList(results);
    }
}
