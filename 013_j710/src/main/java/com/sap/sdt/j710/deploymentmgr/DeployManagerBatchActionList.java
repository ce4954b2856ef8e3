/*
 * Holds a list of batch actions and creates one deploy-controller batch per action. After
 * validation it turns the returned ValidationResultSet into a
 * DeploymentManagerValidationResultList. The batch array from createValidationBatch and the batch
 * results read in createBatchResultList are paired with deployManagerActions by index, so results
 * must come back in the order the batches were created. The overall status comes first from the
 * set-level status (1 success, 2 warning, 3 error). After that, one result per batch is appended
 * and summary messages are logged.
 */
package com.sap.sdt.j710.deploymentmgr;

import com.sap.engine.services.dc.api.Batch;
import com.sap.engine.services.dc.api.BatchFactory;
import com.sap.engine.services.dc.api.SettingsFactory;
import com.sap.engine.services.dc.api.deploy.DeployItem;
import com.sap.engine.services.dc.api.deploy.DeployItemStatus;
import com.sap.engine.services.dc.api.deploy.DeployProcessor;
import com.sap.engine.services.dc.api.deploy.ValidationStatus;
import com.sap.engine.services.dc.api.undeploy.UndeployProcessor;
import com.sap.engine.services.dc.api.validate.DeployValidationResult;
import com.sap.engine.services.dc.api.validate.UndeployValidationResult;
import com.sap.engine.services.dc.api.validate.ValidationResult;
import com.sap.engine.services.dc.api.validate.ValidationResultSet;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeployManagerActionList;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerValidationResult;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerValidationResultList;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.MessageProvider;

public class DeployManagerBatchActionList extends DeployManagerActionList implements MsgIdConstants, DeploymentManagerTraceIF {
	/**
	 * Used only for the summary messages written at the end of createBatchResultList.
	 */
	private LoggerIF logger;
	
	public DeployManagerBatchActionList(LoggerIF logger) {
		this.logger = logger;
	}
	
	public Batch[] createValidationBatch(BatchFactory batchFactory, SettingsFactory settingsFactory,
			DeployProcessor deployProcessor, UndeployProcessor undeployProcessor) {
		Batch[] batch = new Batch[size()];
		for (int i = 0; i < deployManagerActions.size(); i++) {
			// Every action in the list must implement DeployManagerBatchActionIF, or this cast
			// throws ClassCastException.
			DeployManagerBatchActionIF batchAction = (DeployManagerBatchActionIF)deployManagerActions.get(i);
			batch[i] = batchAction.createBatch(batchFactory, settingsFactory, deployProcessor, undeployProcessor);
		}
		return batch;
	}

	public DeploymentManagerValidationResultList createBatchResultList(ValidationResultSet validateResult, String dcLogPath) throws InvalidBatchResultException {
		DeploymentManagerValidationResultList resultList = new DeploymentManagerValidationResultList();
		// A null set yields an empty list, with no overall status, message or log entry.
		if (validateResult != null) {
			// The overall status is set here from the set-level status before any per-batch result
			// is added.
			setValidationResult(validateResult, resultList, dcLogPath); 
			ValidationResult[] results = validateResult.getBatchResults();
			if (results != null) {
				for (int i = 0; i < results.length; i++) {
					// Result i is paired with action i, which assumes there are at least as many
					// actions as batch results.
					DeployManagerBatchActionIF batchAction = (DeployManagerBatchActionIF)deployManagerActions.get(i);
					// An InvalidBatchResultException from any action propagates, and the list
					// built so far is discarded.
					DeploymentManagerValidationResult result = batchAction.createValidationResult(results[i], dcLogPath);
					resultList.addDeploymentManagerValidationResult(result);
				}
				if (resultList.isOfflineScheduled()) {
					logger.info(getClass(), "msg.tools.deploymentmgr.710.0051");
				} else {
					logger.info(getClass(), "msg.tools.deploymentmgr.710.0052");					
				}
				// Status 3 is logged as an error and 1 as info. Anything else, such as 2, is
				// logged as a warning.
				if (resultList.getOverallStatus() == 3) {
					logger.error(getClass(), "msg.tools.deploymentmgr.710.0054", dcLogPath);					
				} else if (resultList.getOverallStatus() == 1) {
					logger.info(getClass(), "msg.tools.deploymentmgr.710.0056", dcLogPath);
				} else {
					logger.warning(getClass(), "msg.tools.deploymentmgr.710.0055", dcLogPath);
				}
			}
		}
		return resultList;
	}

	private void setValidationResult(ValidationResultSet validateResult,
			DeploymentManagerValidationResultList result, String dcLogPath) {
		// The status word and the log path are put into the list's message so the summary points
		// to the deploy controller log.
		int overalStatus = getValidationResult(validateResult);
		result.addMessage(MessageProvider.getMessageText("msg.tools.deploymentmgr.710.00542", new String[] {getValidationStatusAsString(overalStatus), dcLogPath}));
		result.setOverallStatus(overalStatus);
	}

	/**
	 * For example, 3 gives "error" and 1 gives "success", while 0, 2 or any other value gives
	 * "warning".
	 */
	private String getValidationStatusAsString(int validationStatus) {
		if (validationStatus == 3) {
			return "error";
		} else if (validationStatus == 1) {
			return "success";
		}
		return "warning";
	}
	
	/**
	 * SUCCESS returns 1 at once. ERROR starts at 3 and drops to 2 only if every batch result is
	 * either a deploy result whose items are all ALREADY_DEPLOYED or an undeploy result whose own
	 * status is not ERROR. For example, an ERROR set with one deploy batch of two ALREADY_DEPLOYED
	 * items gives 2, but if either item has any other status it gives 3.
	 */
	private int getValidationResult(ValidationResultSet validateResult) {
		int overalStatus = 0;
        ValidationStatus status = validateResult.getValidationStatus();
        if (ValidationStatus.ERROR.equals(status)) {
            overalStatus = 3;
        } else if (ValidationStatus.SUCCESS.equals(status)) {
            return 1;
        }
        if (ValidationStatus.ERROR.equals(status)) {
        //go through batch items to find out whether we have an error or not.
        //skip the items that are already deployed - these should not be mapped to error
        //the batch level validation ERROR might be because of dependencies between the individual items
            ValidationResult[] vrBatchResults = validateResult.getBatchResults();
            if (vrBatchResults == null) {
                // Without batch results nothing can be checked, so the error stands.
                return overalStatus;
            }
            for (ValidationResult res: vrBatchResults) 
            {
                // The first deploy item that is not ALREADY_DEPLOYED keeps the error.
                if (res instanceof DeployValidationResult) 
                {
                    DeployItem[] deplItems = ((DeployValidationResult) res).getDeploymentBatchItems();
                    for (DeployItem deplItem: deplItems)
                    {
                        if (!deplItem.getDeployItemStatus().equals(DeployItemStatus.ALREADY_DEPLOYED))  {
                            return overalStatus;
                    	}
                    }
                }  
                else if (res instanceof UndeployValidationResult)
                {
                    if (res.getValidationStatus().equals(ValidationStatus.ERROR))
                    	return overalStatus;
                }
                else
                {
                    // A batch result of any other kind cannot be checked, so the error stands.
                    return overalStatus;
                }
            }
        }
        // Also reached when the status is neither ERROR nor SUCCESS, and for an ERROR set with an
        // empty batch-results array, since the loop then runs zero times.
        return 2;
	}
}
