package com.sap.sdt.j2ee.tools.deploymentmgr;

/**
 * Exception, thrown during deployment operations (normally when errors in the software
 * units occur). Note that this should be distinguished from
 * DeploymentManagerPreparationException and DeploymentManagerCreationException.
 */
public class DeploymentManagerDeploymentException
    extends DeploymentManagerException {

	/*
	 * CONSTANTS
	 */

	public static final String RCSINFO =
	    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentManagerDeploymentException.java#1 $";

	public DeploymentManagerDeploymentException()
	{
		// Every constructor delegates directly to DeploymentManagerException, so this type differs
		// from its siblings only by class.
		super();
	}

	public DeploymentManagerDeploymentException(String msgID)
	{
		super(msgID);
	}

	public DeploymentManagerDeploymentException(
	    String msgID,
	    String[] msgParams)
	{
		super(msgID, msgParams);
	}

	public DeploymentManagerDeploymentException(
	    String msgID,
	    Throwable throwable)
	{
		// The throwable is passed up together with msgID.
		super(msgID, throwable);
	}

	public DeploymentManagerDeploymentException(
	    String msgID,
	    String[] msgParams,
	    Throwable throwable)
	{
		super(msgID, msgParams, throwable);
	}

}
