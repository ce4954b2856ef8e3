package com.sap.sdt.j710.deploymentmgr.statistics;

import com.sap.engine.services.dc.api.deploy.DeployResult;
import com.sap.engine.services.dc.api.undeploy.UndeployResult;

/**
 * This interface is used for the implementation of the Observer design pattern in order 
 * to observe every deployment and un-deployment coming from the UDI and collecting the 
 * resulting data for post-processing and statistics creation. 
 * More information about the functionalify and the role of the deployment statistics per se
 * can be found in the DeploymentStatisticsCollector class where this interface is implemented.
 *
 */
public interface DeploymentResultObserverIF {
	
    /**
     * Collects the data coming from the DeployResult.
     * @param result the DeployResult object providing the data for given deployment.
     */
	void process(DeployResult result);
	
    /**
     * Collects the data coming from the UndeployResult.
     * @param result the UndeployResult object providing the data for given deployment.
     */
	void process(UndeployResult result);
	
    /**
     * Returns the DC_ACTION based according to the action among DEPLOY, UNDEPLOY or UNKNOWN,
     * that has been performed on the collected data.
     * OBS: see the DeploymentStatisticsConstants.DC_ACTION class.
     * @return action to be performed (the class that is implementing this interface)
     * on the result from the UDI.
     */
	DeploymentStatisticsConstants.DC_ACTION getAction();

}
