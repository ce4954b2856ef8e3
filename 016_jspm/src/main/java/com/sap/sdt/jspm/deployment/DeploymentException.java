/*
 * Exception for deployment errors that carries a message ID, optional string parameters and an
 * optional cause, each passed unchanged to the matching DiagException constructor.
 */
package com.sap.sdt.jspm.deployment;

import com.sap.sdt.util.diag.DiagException;

public class DeploymentException extends DiagException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/DeploymentException.java#1 $";

	public DeploymentException() {
		super();
	}

	public DeploymentException(String msgID) {
		// The cast makes a null argument pick the (String, String[]) superclass constructor; a
		// bare null could also match a (String, Throwable) overload and would not compile.
		super(msgID, (String[]) null);
	}

	public DeploymentException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	public DeploymentException(String msgID, Throwable throwable) {
		super(msgID, throwable);
	}

	public DeploymentException(String msgID, String[] msgParams,
			Throwable throwable) {
		super(msgID, msgParams, throwable);
	}

}
