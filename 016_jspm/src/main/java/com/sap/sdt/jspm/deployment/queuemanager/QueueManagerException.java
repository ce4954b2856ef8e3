package com.sap.sdt.jspm.deployment.queuemanager;

import com.sap.sdt.jspm.deployment.DeploymentException;

/**
 * It extends DeploymentException and is Throwed
 * when there is a problem with the 
 * Deployment Queue Manager
 * 
 */
public class QueueManagerException extends DeploymentException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/queuemanager/QueueManagerException.java#1 $";
    
	/**
	 * @see com.sap.sdt.jspm.deployment.DeploymentException#DeploymentException()
	 */
	public QueueManagerException()
	{
		// Every constructor passes its arguments straight to DeploymentException. msgID is
		// expected to be a key from MsgIdConstants, such as MSG_QUEUE_MANAGER_030.
		super();
	}
	
	/**
	 * @see com.sap.sdt.jspm.deployment.DeploymentException#DeploymentException(String)
	 */
	public QueueManagerException(String msgID)
	{
		super(msgID);
	}
	
	/**
	 * @see com.sap.sdt.jspm.deployment.DeploymentException#DeploymentException(String, String[])
	 */	
	public QueueManagerException(String msgID, String[] msgParams)
	{
		super(msgID, msgParams);
	}
	
	/**
	 * @see com.sap.sdt.jspm.deployment.DeploymentException#DeploymentException(String, Throwable)
	 */
	public QueueManagerException(String msgID, Throwable throwable)
	{
		// Keeps the throwable as the cause. save() instead attaches its SaveException with
		// addChild.
		super(msgID, throwable);
	}	

	/**
	 * @see com.sap.sdt.jspm.deployment.DeploymentException#DeploymentException(String, String[], Throwable)
	 */
	public QueueManagerException(String msgID, String[] msgParams,
		Throwable throwable)
	{
		super(msgID, msgParams, throwable);
	}
}
