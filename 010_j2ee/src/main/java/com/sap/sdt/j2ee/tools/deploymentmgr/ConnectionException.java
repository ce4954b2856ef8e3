package com.sap.sdt.j2ee.tools.deploymentmgr;

/**
 * Thrown when a problem with the server connection occurred.
 */
public class ConnectionException extends DeploymentManagerDeploymentException {

	public ConnectionException(Throwable th) {
		// Uses a fixed message ID; the cause carries the details.
		super("msg.tools.deploymentmgr.0059", th);
	}

}
