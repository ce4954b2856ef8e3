/*
 * Creates the JSPM DeploymentManager from the given properties; each call builds a new instance
 * and keeps nothing.
 */
package com.sap.sdt.jspm.deployment.deploy;

/**
 * Factory of the JSPM deployment manager, named under the key "deploymentmanager.factory" in the
 * jspm factory properties.
 */
public class DeploymentManagerFactory implements DeploymentManagerFactoryIF {

	public DeploymentManagerIF createDeploymentManager(DeploymentManagerPropertiesIF properties) {
		return new DeploymentManager(properties);
	}
}
