package com.sap.sdt.j2ee.tools.deploymentmgr;

/**
 * Exception, thrown when a DeploymentManager cannot be created for some
 * reason. Note that we distinguish this from
 * DeploymentManagerPreparationException (which happens only when an instance
 * of DepyomentManager has been already created), and from
 * DeploymentManagerDeploymentException (which is thrown during deployment
 * actions
 */
public class DeploymentManagerCreationException
    extends DeploymentManagerException
{

	/*
	 * RCS
	 */

	public static final String RCSINFO =
	    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentManagerCreationException.java#1 $";

	/**
	 * Constructor
	 */
	public DeploymentManagerCreationException()
	{
		// Every constructor passes its arguments unchanged to DeploymentManagerException. Catching
		// that base type therefore also catches creation failures.
		super();
	}

	/**
	 * Constructor
	 * @param msgID
	 */
	public DeploymentManagerCreationException(String msgID)
	{
		super(msgID);
	}

	/**
	 * Constructor
	 * @param msgID
	 * @param msgParams
	 */
	public DeploymentManagerCreationException(String msgID, String[] msgParams)
	{
		// msgParams travel with msgID to the superclass untouched.
		super(msgID, msgParams);
	}

	/**
	 * Constructor
	 * @param msgID
	 * @param throwable
	 */
	public DeploymentManagerCreationException(String msgID, Throwable throwable)
	{
		// The throwable is handed to the superclass together with msgID.
		super(msgID, throwable);
	}

	/**
	 * Constructor
	 * @param msgID
	 * @param msgParams
	 * @param throwable
	 */
	public DeploymentManagerCreationException(
	    String msgID,
	    String[] msgParams,
	    Throwable throwable)
	{
		// This constructor combines both the parameters and the throwable in one superclass call.
		super(msgID, msgParams, throwable);
	}
}
