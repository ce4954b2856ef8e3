package com.sap.sdt.j2ee.tools.deploymentmgr;

/**
 * Exception thrown when there is some problem in the deployment manager preparation.
 * It does not cover the situation when for some reason the DeploymentManager cannot
 * be created immediately (in which case a DeploymentManagerCreationlException would
 * be thrown) nor when a failure occurred during deployment action
 * (in which case DeploymentManagerDeploymentException) is more suitable.
 */
public class DeploymentManagerPreparationException
    extends DeploymentManagerException
{

	/*
	 * RCS
	 */

	public static final String RCSINFO =
	    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentManagerPreparationException.java#1 $";
	
	public DeploymentManagerPreparationException()
	{
		// Every constructor passes its arguments unchanged to DeploymentManagerException. This
		// type differs from the other subclasses only by class, which callers use to tell
		// preparation failures apart.
		super();
	}

	public DeploymentManagerPreparationException(String msgID)
	{
		super(msgID);
	}

	public DeploymentManagerPreparationException(
	    String msgID,
	    String[] msgParams)
	{
		super(msgID, msgParams);
	}

	public DeploymentManagerPreparationException(
	    String msgID,
	    Throwable throwable)
	{
		// The throwable goes to the superclass together with msgID.
		super(msgID, throwable);
	}

	public DeploymentManagerPreparationException(
	    String msgID,
	    String[] msgParams,
	    Throwable throwable)
	{
		super(msgID, msgParams, throwable);
	}

}
