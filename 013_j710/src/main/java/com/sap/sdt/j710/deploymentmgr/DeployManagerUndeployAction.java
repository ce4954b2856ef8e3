/*
 * Builds an UndeployBatch with one UndeployItem per component name and vendor and applies whatever
 * settings the UndeployProcessor carries. Later it maps the UndeployValidationResult back onto the
 * components. createBatch must run before createValidationResult, because itemsToUndeploy supplies
 * the results for components the validation result leaves out. Components and result items are
 * matched by full component name built from name and vendor. This action logs its own
 * offline-scheduled message before setValidationStatus maps the batch status.
 */
package com.sap.sdt.j710.deploymentmgr;

import com.sap.engine.services.dc.api.Batch;
import com.sap.engine.services.dc.api.BatchFactory;
import com.sap.engine.services.dc.api.ErrorStrategy;
import com.sap.engine.services.dc.api.ErrorStrategyAction;
import com.sap.engine.services.dc.api.SettingsFactory;
import com.sap.engine.services.dc.api.deploy.DeployProcessor;
import com.sap.engine.services.dc.api.undeploy.UndeployBatch;
import com.sap.engine.services.dc.api.undeploy.UndeployItem;
import com.sap.engine.services.dc.api.undeploy.UndeployProcessor;
import com.sap.engine.services.dc.api.undeploy.UndeploySettings;
import com.sap.engine.services.dc.api.undeploy.UndeployWorkflowStrategy;
import com.sap.engine.services.dc.api.undeploy.UndeploymentStrategy;
import com.sap.engine.services.dc.api.validate.UndeployValidationResult;
import com.sap.engine.services.dc.api.validate.ValidationResult;
import com.sap.sdt.j2ee.model.ManagedType;
import com.sap.sdt.j2ee.model.ManagedTypeIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeployManagerActionType;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerItemResult;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerValidationResult;
import com.sap.sdt.trace.LoggerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeployManagerUndeployAction extends AbstractDeployManagerBatchAction {
	/**
	 * Index-aligned with components. It stays null until createUndeployBatch runs, and
	 * createValidationResult reads it by the same index.
	 */
	private UndeployItem[] itemsToUndeploy = null;
	
	public DeployManagerUndeployAction(LoggerIF logger) {
		super(logger);
	}

	public DeployManagerActionType getType() {
		return DeployManagerActionType.UNDEPLOY;
	}

	protected Batch createUndeployBatch(BatchFactory batchFactory, SettingsFactory settingsFactory,
			UndeployProcessor undeployProcessor) {
		UndeployItem[] undeployItems = new UndeployItem[components.size()];
		for (int i = 0; i < components.size(); i++) {
			ManagedTypeIF component = components.get(i);
			// Only name and vendor identify the component to remove, so no archive is needed.
			undeployItems[i] = undeployProcessor.createUndeployItem(component.getName(), component.getVendor());
		}
		itemsToUndeploy = undeployItems;
		UndeployBatch undeployBatch = batchFactory.createUndeployBatch(undeployItems);
           
		setUndeploySettings(undeployBatch, settingsFactory, undeployProcessor);
		return undeployBatch;
	}

	/**
	 * A settings object is created lazily only when at least one of the three processor values is
	 * non-null. Otherwise the batch's settings are left untouched.
	 */
	private void setUndeploySettings(UndeployBatch undeployBatch, SettingsFactory settingsFactory, UndeployProcessor undeployProcessor) {
    	UndeploySettings undeploySettings = null;

    	//set error strategy
    	ErrorStrategy errorStrategy = undeployProcessor.getErrorStrategy(ErrorStrategyAction.PREREQUISITES_CHECK_ACTION);
    	if (errorStrategy != null) {
    		if (undeploySettings == null) undeploySettings = settingsFactory.createUndeploySettings();
    		undeploySettings.setErrorStrategy(ErrorStrategyAction.PREREQUISITES_CHECK_ACTION, errorStrategy);
    	}
    	// set the UndeploymentStrategy
    	UndeploymentStrategy undeploymentStrategy = undeployProcessor.getUndeploymentStrategy();
		if (undeploymentStrategy != null) {
			if (undeploySettings == null) undeploySettings = settingsFactory.createUndeploySettings();
    		undeploySettings.setUndeploymentStrategy(undeploymentStrategy);
    	}
    	// set the UndeployWorkflowStrategy
    	UndeployWorkflowStrategy workflowStrategy = undeployProcessor.getUndeployWorkflowStrategy();
    	if (workflowStrategy != null) {
    		if (undeploySettings == null) undeploySettings = settingsFactory.createUndeploySettings();
    		undeploySettings.setUndeployWorkflowStrategy(workflowStrategy);
    	}
    	if (undeploySettings != null) undeployBatch.setUndeploySettings(undeploySettings);
	}

	/**
	 * The deploy processor is not used by an undeploy batch.
	 */
	public Batch createBatch(BatchFactory batchFactory,
			SettingsFactory settingsFactory, DeployProcessor deployProcessor,
			UndeployProcessor undeployProcessor) {
		return createUndeployBatch(batchFactory, settingsFactory, undeployProcessor);
	}
	
	public DeploymentManagerValidationResult createValidationResult(ValidationResult validationResult, String dcLogPath) throws InvalidBatchResultException {
		// A null result, or one that is not an UndeployValidationResult, is rejected with the
		// action type and the result's class name, or "null".
		if (validationResult == null || !(validationResult instanceof UndeployValidationResult)) {
			throw new InvalidBatchResultException(getType(), validationResult != null ? validationResult.getClass().getName() : "null");
		}
		UndeployValidationResult batchResult = (UndeployValidationResult)validationResult;
		Map<String, UndeployItem> resultMap = getResultMap(batchResult);
		List<DeploymentManagerItemResult> itemResults = new ArrayList<DeploymentManagerItemResult>();
		boolean hasError = false;
		for (int i = 0; i < components.size(); i++) {
			ManagedTypeIF component = components.get(i);
			// The component's full name must match the key produced by
			// ManagedType.getFullComponentName from the result item's name and vendor. Otherwise
			// the fallback item is used.
			UndeployItem resultItem = resultMap.get(component.getFullComponentName());
			DeploymentManagerItemResult itemResult = null;
			if (resultItem != null) {
				// Undeploy items have no contained items, so there is no sub-item merge and no
				// top-level flag as in the deploy action.
				itemResult = ItemValidationResultFactory.createItemValidationResult(resultItem, logger, tracer);
				if (itemResult.getStatus() == 3) {
					hasError = true;
				}
			} else {
				// Fallback items built from the created batch items never set hasError.
				itemResult = ItemValidationResultFactory.createItemValidationResult(itemsToUndeploy[i], logger, tracer);
			}
			itemResults.add(itemResult);
		}
		DeploymentManagerValidationResult mgrValidationResult = new DeploymentManagerValidationResult();
		mgrValidationResult.setItemResults(itemResults.toArray(new DeploymentManagerItemResult[0]));
		if (validationResult == null) {
			return mgrValidationResult;
		}
		mgrValidationResult.setOfflineScheduled(validationResult.isOfflinePhaseScheduled());
		// The list logs the same pair of messages again for the whole set in
		// createBatchResultList, so each can appear once per action and once more overall.
		if (validationResult.isOfflinePhaseScheduled()) {
			logger.info(getClass(), "msg.tools.deploymentmgr.710.0051");
		} else {
			logger.info(getClass(), "msg.tools.deploymentmgr.710.0052");
		}
		setValidationStatus(validationResult.getValidationStatus(), hasError, dcLogPath, mgrValidationResult);
		return mgrValidationResult;
	}

	private String getFullComponentName(UndeployItem undeployItem) {
		return ManagedType.getFullComponentName(undeployItem.getName(), undeployItem.getVendor());
	}

	/**
	 * Items are keyed by full component name, so their sorted order does not matter here. If two
	 * items share a name, the later one replaces the earlier.
	 */
	private Map<String, UndeployItem> getResultMap(UndeployValidationResult batchResult) {
		Map<String, UndeployItem> result = new HashMap<String, UndeployItem>();
		if (batchResult == null) return result;
		UndeployItem[] resultItems = batchResult.getSortedUndeploymentItems();
		for (int i = 0; i < resultItems.length; i++) {
			result.put(getFullComponentName(resultItems[i]), resultItems[i]);
		}
		return result;
	}
}
