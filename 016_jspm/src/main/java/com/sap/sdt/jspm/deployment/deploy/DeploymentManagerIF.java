package com.sap.sdt.jspm.deployment.deploy;

import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorException;
import com.sap.sdt.j2ee.tools.deploy.DeploymentException;
import com.sap.sdt.j2ee.tools.deploymentmgr.AuthenticationException;
import com.sap.sdt.j2ee.tools.deploymentmgr.ConnectionException;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * This interface is used to deploy the activation queue.
 */
public interface DeploymentManagerIF extends LoggingEnabledIF {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/DeploymentManagerIF.java#1 $"; //$NON-NLS-1$
  
  /**
   * Failures of deploy, commit and rollback surface as DeploymentManagerException.
   */
  public void deployQueue(DeploymentQueueIF queue) 
    throws DeploymentManagerException;

  
  public void commitQueue(DeploymentQueueIF queue) 
    throws DeploymentManagerException;
  
  
  public void rollbackQueue(DeploymentQueueIF queue)
    throws DeploymentManagerException;
  

  /**
   * The returned flags follow DeployProcessProperties: a system restart implies a Java server
   * restart.
   */
  public DeployProcessProperties getDeployProcessProperties(DeploymentQueueIF queue);
  
  
  /**
   * Registers listeners for {@link JSPMDeploymentEvent} events. 
   * @param listener Listener to register.
   */
  public void addDeploymentListener(JSPMDeploymentListenerIF listener);
  
  /**
   * Removes a listener from the list of registered ones.
   * @param listener listener to remove from the list.
   */
  public void removeDeploymentListener(JSPMDeploymentListenerIF listener);
  
  
  /**
   * Logs in to the deployment tool with the given user and password.
   */
  public void login(String user, String password) 
     throws ConnectionException,
            AuthenticationException,
            DeploymentException,
            ComponentDetectorException;
  
  /**
   * These report the J2EE engine state as seen by this manager.
   */
  boolean isJ2EEEngineRunning();

  boolean isJ2EEEngineStartFailed();
}
