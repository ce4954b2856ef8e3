/*
 * Adds two steps to DeployManagerActionIF for batch-capable actions: build one deploy-controller
 * Batch from the action's components, then turn that batch's validation outcome back into a
 * DeploymentManagerValidationResult.
 */
package com.sap.sdt.j710.deploymentmgr;

import com.sap.engine.services.dc.api.Batch;
import com.sap.engine.services.dc.api.BatchFactory;
import com.sap.engine.services.dc.api.SettingsFactory;
import com.sap.engine.services.dc.api.deploy.DeployProcessor;
import com.sap.engine.services.dc.api.undeploy.UndeployProcessor;
import com.sap.engine.services.dc.api.validate.ValidationResult;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeployManagerActionIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerValidationResult;

public interface DeployManagerBatchActionIF extends DeployManagerActionIF {

	/**
	 * Both processors are passed so each implementation can use whichever one its kind of batch
	 * needs and ignore the other.
	 */
	public Batch createBatch(BatchFactory batchFactory, SettingsFactory settingsFactory,
			DeployProcessor deployProcessor, UndeployProcessor undeployProcessor);

	/**
	 * The deploy and undeploy actions throw InvalidBatchResultException when the result is null or
	 * of the wrong kind.
	 */
	public DeploymentManagerValidationResult createValidationResult(ValidationResult validationResult, String dcLogPath) throws InvalidBatchResultException;
}
