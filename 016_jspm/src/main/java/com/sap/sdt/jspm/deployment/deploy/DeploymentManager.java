package com.sap.sdt.jspm.deployment.deploy;

/**
 * Deployment manager of JSPM. It deploys a queue with the deployment tool of the engine release
 * (deploy controller or SDM) and the non-deployable handlers given in the properties; the whole
 * process is implemented in AbstractDeploymentManager.
 */
public class DeploymentManager extends AbstractDeploymentManager {

	public DeploymentManager(DeploymentManagerPropertiesIF props) {
		super(props);
	}
}
