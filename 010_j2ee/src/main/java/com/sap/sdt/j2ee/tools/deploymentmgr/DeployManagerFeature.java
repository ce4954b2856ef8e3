package com.sap.sdt.j2ee.tools.deploymentmgr;

/**
 * Optional Deploy Manager features 
 *
 */
public enum DeployManagerFeature{
	
	/** DeploymentManagerIF.validateDeploymentActions() support */
	
	BATCH_VALIDATION
	
}
