package com.sap.sdt.j710.deploymentmgr.statistics;

import com.sap.sdt.util.diag.DiagException;

/**
 * This is the exception concerning the collection
 * of statistical data about DCs, their sub-components and the corresponding time records.
 *
 */
public class DeploymentStatisticsException extends DiagException {

    public static final String RCSINFO =        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/deploymentmgr/statistics/DeploymentStatisticsException.java#1 $";


	/**
	 * Used when reading XML fails. It carries no message id.
	 */
	public DeploymentStatisticsException()
	{
		super();
	}
	

	public DeploymentStatisticsException( String msgID )
	{
		// The cast selects the String[] overload for a null parameter list.
		super( msgID, ( String[] )null );
	}


	public DeploymentStatisticsException( String msgID, String[] msgParams )
	{
		super( msgID, msgParams );
	}


	public DeploymentStatisticsException( String msgID, Throwable throwable )
	{
		super( msgID, throwable );
	}


	public DeploymentStatisticsException( String msgID, String[] msgParams, Throwable throwable )
	{
		super( msgID, msgParams, throwable );
	}
	
}
