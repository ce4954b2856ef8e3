/*
 * Builds a DeploymentManagerIF from a DeploymentManagerPropertiesIF bundle.
 */
package com.sap.sdt.jspm.deployment.deploy;

public interface DeploymentManagerFactoryIF {

  DeploymentManagerIF createDeploymentManager(DeploymentManagerPropertiesIF properties);

}
