package com.sap.sdt.j2ee.tools.deploymentmgr;

/**
 * Thrown when an authentication error occurred.
 */
public class AuthenticationException extends DeploymentManagerDeploymentException {

	public AuthenticationException(Throwable th) {
		// Uses a fixed message ID; the cause carries the details.
		super("msg.tools.deploymentmgr.0060", th);
	}

}
