/*
 * Abstract base of the deployment manager's creation, preparation and deployment exceptions;
 * because it extends DeploymentException, any handler for that type also catches them. It adds no
 * state of its own: each of its five constructors passes its message ID, message parameters and
 * cause unchanged to the matching superclass constructor.
 */
package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.j2ee.tools.deploy.DeploymentException;

/**
 * Base exception type for deployment manager
 *
 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentManagerException.java#1 $
*/

public abstract class DeploymentManagerException
    extends DeploymentException {

	public final static String RCSINFO =
	    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentManagerException.java#1 $";

	public DeploymentManagerException()
	{
		super();
	}

	public DeploymentManagerException(String msgID)
	{
		super(msgID);
	}

	public DeploymentManagerException(
	    String msgID,
	    String[] msgParams)
	{
		super(msgID, msgParams);
	}

	public DeploymentManagerException(
	    String msgID,
	    Throwable throwable)
	{
		super(msgID, throwable);
	}

	public DeploymentManagerException(
	    String msgID,
	    String[] msgParams,
	    Throwable throwable)
	{
		super(msgID, msgParams, throwable);
	}

}
