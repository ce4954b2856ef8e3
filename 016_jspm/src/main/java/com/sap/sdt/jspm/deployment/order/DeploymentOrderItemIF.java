package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.jspm.tools.rec.Step;
import com.sap.sdt.jspm.tools.rec.StepGroup;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Interface of a deployment order item. 
 */
public interface DeploymentOrderItemIF extends LoggingEnabledIF, MsgIdConstants,
    DeploymentOrderTraceIF {	
	/**
	 * The name of the deployment order item
	 * 
	 * @return name of the deployment order item
	 */
	String getDeploymentOrderItemName();	
	
	/**
	 * Gets the use case recording step for the deployment order item.
	 * 
	 * @return use case recording step for the deployment order item
	 */
	Step getUseCaseStep();
	
	/**
	 * Prepares the recording based of the deployment order item.
	 * 
	 * @param stepGroup step group to which steps of the deployment order item should 
	 * be added
	 */
	void prepareRecording(final StepGroup stepGroup);
	
	/**
	 * Sets the executed value of the deployment order item.
	 * 
	 * @param executedType DeploymentOrderExecutedType
	 */
	void setExecuted(final DeploymentOrderExecutedType executedType);
	
	/**
	 * Get the executed value of the deployment order item.
	 * 
	 * @return executed value
	 */
	DeploymentOrderExecutedType executed();
		
	
}
