package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when the deploy client has not connected and tries to execute an operation.
 */
public class DeployClientNotConnectedException extends DiagException implements MsgIdConstants {
	private static final long serialVersionUID = 1L;

	public DeployClientNotConnectedException() {
		// The message takes no parameters, so an empty array is passed.
		super("msg.tools.deploymentmgr.0057", new String[0]);
	}
	
}
