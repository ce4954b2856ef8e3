/*
 * Diagnostic exception for deployment statistics whose constructors pass a message ID, optional
 * message parameters and an optional cause unchanged to DiagException.
 */
package com.sap.sdt.j710.deploymentmgr.statistics;

import com.sap.sdt.util.diag.DiagException;

public class DeploymentStatisticsException extends DiagException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/deploymentmgr/statistics/DeploymentStatisticsException.java#1 $";

	public  DeploymentStatisticsException() {
		super();
	}

	public DeploymentStatisticsException(String msgID)
	{
		// The cast selects the String-array overload; a bare null would match both it and the
		// Throwable overload and not compile.
		super(msgID, (String [])null);
	}

	public DeploymentStatisticsException(String msgID, String[] msgParams)
	{
		super(msgID, msgParams);
	}

	public DeploymentStatisticsException(String msgID, Throwable throwable)
	{
		super(msgID, throwable);
	}

	public DeploymentStatisticsException(String msgID, String[] msgParams, Throwable throwable)
	{
		super(msgID, msgParams, throwable);
	}
}
