package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.tools.rec.UseCaseUnit;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.io.File;
import java.util.List;

/**
 * This is the interface for the class that reads the configuration of the
 * customers deployment steps (which is given by a file in XML format)
 */
public interface DeploymentOrderProviderIF extends LoggingEnabledIF, MsgIdConstants, DeploymentOrderTraceIF {

	
	/**
	 * Creates the set of deployment jobs as they have to be executed for the given file of deployment jobs.
	 * 
	 * @param dodfFile the file with the list of deployment jobs.
	 * @param parentAction the parent use case element the recorded steps are added to
	 * @return  the set of the deployment jobs which will be executed.
	 * @throws DeploymentOrderException - if unable to parse the deployment order configuration file that is provided for
	 * part of the deployment job.
	 */
	public DeploymentOrderSetIF createDeploymentOrderSet(File dodfFile, UseCaseUnit parentAction) throws DeploymentOrderException;

	
	/** Returns the deployment order set which will be executed.
	 *
	 *	@param _currQueue the queue of all components which have to be deployed.
	 *	@return the deployment order set which will be executed.
	 */
	public DeploymentOrderSetIF getDeploymentOrderSet(DeploymentQueueIF _currQueue);
	

	/** Gets all non-deployed deployment items which belong to the given
	 * {@link DeploymentOrderSubSetIF}
	 * 
	 * @param subSet the subset to use
	 * @param _currQueue the information about deployment components which are not deployed
	 * @return all existing non-deployed deployment items which is in the current subset.
	 */
	public List<DeploymentItemIF> getDeploymentSetItems(DeploymentOrderSubSetIF subSet,
                                                               DeploymentQueueIF _currQueue);
}
