package com.sap.sdt.j2ee.tools.deploymentmgr;

/**
 * The exception should be used during the undeployment.
 */
public class DeploymentManagerUndeploymentException extends DeploymentManagerException {

  /**
   * Version control information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentManagerUndeploymentException.java#1 $";

  /**
   * Constructor.
   */
  public DeploymentManagerUndeploymentException() {
    // nothing
  }

  /**
   * Constructor.
   */
  public DeploymentManagerUndeploymentException(String msgID) {
    // Every constructor only forwards to DeploymentManagerException. Catching this type singles
    // out undeployment failures.
    super(msgID);
  }
  
  /**
   * Constructor.
   * 
   * @param msgID  message id
   * @param msgParams  message parameter
   */
  public DeploymentManagerUndeploymentException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }
  
  /**
   * Constructor.
   */
  public DeploymentManagerUndeploymentException(String msgID, Throwable throwable) {
    super(msgID, throwable);
  }
  
  /**
   * Constructor.
   * 
   * @param msgID  message id
   * @param msgParams  message parameter
   */
  public DeploymentManagerUndeploymentException(String msgID, String[] msgParams, Throwable throwable) {
    // Message id, parameters and cause are all passed on unchanged.
    super(msgID, msgParams, throwable);
  }

}
