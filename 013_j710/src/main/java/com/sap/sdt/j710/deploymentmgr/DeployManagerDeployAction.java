/*
 * Builds a DeployBatch with one DeployItem per delivery-unit archive and copies whatever settings
 * the DeployProcessor carries. Later it maps the DeployValidationResult for that batch back onto
 * its components. createBatch must run before createValidationResult, because the items stored in
 * itemsToDeploy stand in for components the validation result does not mention. Results are
 * matched to components by archive path. Each item's contained items fold their severity and
 * descriptions into its result before the batch status is set through setValidationStatus.
 */
package com.sap.sdt.j710.deploymentmgr;

import com.sap.engine.services.dc.api.Batch;
import com.sap.engine.services.dc.api.BatchFactory;
import com.sap.engine.services.dc.api.ErrorStrategy;
import com.sap.engine.services.dc.api.ErrorStrategyAction;
import com.sap.engine.services.dc.api.SettingsFactory;
import com.sap.engine.services.dc.api.deploy.ComponentVersionHandlingRule;
import com.sap.engine.services.dc.api.deploy.DeployBatch;
import com.sap.engine.services.dc.api.deploy.DeployItem;
import com.sap.engine.services.dc.api.deploy.DeployProcessor;
import com.sap.engine.services.dc.api.deploy.DeploySettings;
import com.sap.engine.services.dc.api.deploy.DeployWorkflowStrategy;
import com.sap.engine.services.dc.api.deploy.LifeCycleDeployStrategy;
import com.sap.engine.services.dc.api.undeploy.UndeployProcessor;
import com.sap.engine.services.dc.api.validate.DeployValidationResult;
import com.sap.engine.services.dc.api.validate.ValidationResult;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeployManagerActionType;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerItemResult;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerValidationResult;
import com.sap.sdt.trace.LoggerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeployManagerDeployAction extends AbstractDeployManagerBatchAction {
	/**
	 * Index-aligned with components. It stays null until createDeployBatch runs, and
	 * createValidationResult reads it by component index, so the component list must not change
	 * between the two calls.
	 */
	private DeployItem[] itemsToDeploy = null;
	
	public DeployManagerDeployAction(LoggerIF logger) {
		super(logger);
	}

	public Batch createDeployBatch(BatchFactory batchFactory, SettingsFactory settingsFactory,
			DeployProcessor deployProcessor) {
    	DeployItem[] deployItems = new DeployItem[components.size()];
    	for (int i = 0; i < components.size(); i++) {
    		// Each component must be an SDTDeliveryUnitIF, and its archive location is also the
    		// key used to find its result later.
    		SDTDeliveryUnitIF deliveryUnit = (SDTDeliveryUnitIF)components.get(i);
       		deployItems[i] = deployProcessor.createDeployItem(deliveryUnit.getArchiveLocation());
    	}
    	// Kept so createValidationResult can report components that the validation result leaves
    	// out.
    	itemsToDeploy = deployItems;
        DeployBatch deployBatch = batchFactory.createDeployBatch(deployItems);

        setDeploySettings(deployBatch, settingsFactory, deployProcessor);
        return deployBatch;

	}

	/**
	 * A settings object is created only when at least one of the four processor values is
	 * non-null. If all four are null, the batch's settings are left untouched.
	 */
	private void setDeploySettings(DeployBatch deployBatch, SettingsFactory settingsFactory, DeployProcessor deployProcessor) {
    	DeploySettings deploySettings = null;

    	//set error strategy
    	ErrorStrategy errorStrategy = deployProcessor.getErrorStrategy(ErrorStrategyAction.PREREQUISITES_CHECK_ACTION);
    	if (errorStrategy != null) {
    		if (deploySettings == null) deploySettings = settingsFactory.createDeploySettings();
    		// The error strategy is copied only for the prerequisites-check action.
    		deploySettings.setErrorStrategy(ErrorStrategyAction.PREREQUISITES_CHECK_ACTION, errorStrategy);
    	}
    	//set the versionhandling rule
    	ComponentVersionHandlingRule versionRule = deployProcessor.getComponentVersionHandlingRule();
    	if (versionRule != null) {
    		if (deploySettings == null) deploySettings = settingsFactory.createDeploySettings();
    		deploySettings.setComponentVersionHandlingRule(versionRule);
    	}
    	// set the DeployWorkflowStrategy
    	DeployWorkflowStrategy strategy = deployProcessor.getDeployWorkflowStrategy();
    	if (strategy != null) {
    		if (deploySettings == null) deploySettings = settingsFactory.createDeploySettings();
    		deploySettings.setDeployWorkflowStrategy(strategy);
    	}
    	// set the LifeCycleStrategy
    	LifeCycleDeployStrategy lifecycleStrategy = deployProcessor.getLifeCycleDeployStrategy();
    	if (lifecycleStrategy != null) {
    		if (deploySettings == null) deploySettings = settingsFactory.createDeploySettings();
    		deploySettings.setLifeCycleDeployStrategy(lifecycleStrategy);
    	}
    	
    	if (deploySettings != null) deployBatch.setDeploySettings(deploySettings);
	}

	public DeployManagerActionType getType() {
		return DeployManagerActionType.DEPLOY;
	}

	/**
	 * The undeploy processor is not used by a deploy batch.
	 */
	public Batch createBatch(BatchFactory batchFactory,
			SettingsFactory settingsFactory, DeployProcessor deployProcessor,
			UndeployProcessor undeployProcessor) {
		return createDeployBatch(batchFactory, settingsFactory, deployProcessor);
	}
	
	public DeploymentManagerValidationResult createValidationResult(ValidationResult validationResult, String dcLogPath) throws InvalidBatchResultException {
		// A null result, or one that is not a DeployValidationResult, is rejected with the action
		// type and the result's class name, or "null".
		if (validationResult == null || !(validationResult instanceof DeployValidationResult)) {
			throw new InvalidBatchResultException(getType(), validationResult != null ? validationResult.getClass().getName() : "null");
		}
		DeployValidationResult batchResult = (DeployValidationResult)validationResult;
		Map<String, DeployItem> resultMap = getResultMap(batchResult);
		List<DeploymentManagerItemResult> itemResults = new ArrayList<DeploymentManagerItemResult>();
		boolean hasError = false;
		for (int i = 0; i < components.size(); i++) {
			SDTDeliveryUnitIF deliveryUnit = (SDTDeliveryUnitIF)components.get(i);
			// The archive location string must equal the absolute path used as the map key in
			// getResultMap. Otherwise the lookup misses and the fallback item is reported.
			DeployItem resultItem = resultMap.get(deliveryUnit.getArchiveLocation());
			DeploymentManagerItemResult itemResult = null;
			if (resultItem != null) {
				// The flag is false for top-level items here and true for contained items in
				// processSubItems.
				itemResult = ItemValidationResultFactory.createItemValidationResult(resultItem, false, logger, tracer);
				// Contained items are merged before the status check below, so a contained item's
				// status passed to updateSeverity can make this item count towards hasError.
				processSubItems(resultItem, itemResult);
				if (itemResult.getStatus() == 3) {
					hasError = true;
				}
			} else {
				// Fallback items built from the created batch items never set hasError.
				itemResult = ItemValidationResultFactory.createItemValidationResult(itemsToDeploy[i], false, logger, tracer);
			}
			itemResults.add(itemResult);
		}
		DeploymentManagerValidationResult mgrValidationResult = new DeploymentManagerValidationResult();
		mgrValidationResult.setItemResults(itemResults.toArray(new DeploymentManagerItemResult[0]));
		if (validationResult == null) {
			return mgrValidationResult;
		}
		// The offline-phase flag is copied here but not logged, unlike the undeploy action.
		mgrValidationResult.setOfflineScheduled(validationResult.isOfflinePhaseScheduled());
		setValidationStatus(validationResult.getValidationStatus(), hasError, dcLogPath, mgrValidationResult);
		return mgrValidationResult;
	}

	// merges the severity and descriptions of the contained items into the item result
	private void processSubItems(DeployItem resultItem, DeploymentManagerItemResult itemResult) {
		DeployItem[] subitems = resultItem.getContainedDeployItems();
		// A null array means the item has no contained items, and the result is left as it is.
		if (subitems != null) {
			for (int j = 0; j < subitems.length; j++) {
				DeploymentManagerItemResult subitemResult = ItemValidationResultFactory.createItemValidationResult(subitems[j], true, logger, tracer);
				itemResult.updateSeverity(subitemResult.getStatus());
				itemResult.addDescriptions(subitemResult.getDescriptions());
			}
		}
	}

	/**
	 * Keys are archive absolute paths. If two items share a path, the later one replaces the
	 * earlier.
	 */
	private Map<String, DeployItem> getResultMap(DeployValidationResult batchResult) {
		Map<String, DeployItem> result = new HashMap<String, DeployItem>();
		if (batchResult == null) return result;
		DeployItem[] resultItems = batchResult.getDeploymentBatchItems();
		for (int i = 0; i < resultItems.length; i++) {
			result.put(resultItems[i].getArchive().getAbsolutePath(), resultItems[i]);
		}
		return result;
	}
}
