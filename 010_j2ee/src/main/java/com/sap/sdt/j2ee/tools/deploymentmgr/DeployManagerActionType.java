package com.sap.sdt.j2ee.tools.deploymentmgr;

/**
 * Types of deploy actions 
 *
 */
public enum DeployManagerActionType{
	/** Deploying of components*/
	DEPLOY,
	/** Undeploying of components*/
	UNDEPLOY
}
