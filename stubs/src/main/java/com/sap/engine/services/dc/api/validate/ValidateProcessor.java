// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.validate.ValidateProcessor), written from its
// callers in 013_j710 and 014_j710. Validates deploy and undeploy batches together without running them.
package com.sap.engine.services.dc.api.validate;

import com.sap.engine.services.dc.api.Batch;
import com.sap.engine.services.dc.api.ConnectionException;
import com.sap.engine.services.dc.api.deploy.DeployBatch;
import com.sap.engine.services.dc.api.deploy.DeployException;
import com.sap.engine.services.dc.api.deploy.DeployProcessor;
import com.sap.engine.services.dc.api.deploy.ValidationStatus;
import com.sap.engine.services.dc.api.undeploy.UndeployBatch;
import com.sap.engine.services.dc.api.undeploy.UndeployItem;
import com.sap.engine.services.dc.api.undeploy.UndeployItemStatus;
import com.sap.engine.services.dc.api.undeploy.UndeployProcessor;

public class ValidateProcessor {

    private final DeployProcessor deployProcessor;
    private final UndeployProcessor undeployProcessor;

    public ValidateProcessor(DeployProcessor deployProcessor, UndeployProcessor undeployProcessor) {
        this.deployProcessor = deployProcessor;
        this.undeployProcessor = undeployProcessor;
    }

    public ValidationResultSet validate(Batch[] batches) throws ValidateException, DeployException, ConnectionException {
        ValidationResult[] results = new ValidationResult[batches.length];
        for (int i = 0; i < batches.length; i++) {
            if (batches[i] instanceof DeployBatch) {
                DeployBatch b = (DeployBatch) batches[i];
                results[i] = new DeployValidationResult(deployProcessor.checkBatch(b).getValidationStatus(), b.getDeployItems());
            } else if (batches[i] instanceof UndeployBatch) {
                UndeployBatch b = (UndeployBatch) batches[i];
                undeployProcessor.checkBatch(b);
                ValidationStatus status = ValidationStatus.SUCCESS;
                UndeployItem[] items = b.getUndeployItems();
                for (int j = 0; j < items.length; j++) {
                    if (items[j].getUndeployItemStatus() == UndeployItemStatus.PREREQUISITE_VIOLATED) {
                        status = ValidationStatus.ERROR;
                    }
                }
                results[i] = new UndeployValidationResult(status, items);
            } else {
                throw new ValidateException("Unknown batch " + batches[i]);
            }
        }
        return new ValidationResultSet(results);
    }
}
