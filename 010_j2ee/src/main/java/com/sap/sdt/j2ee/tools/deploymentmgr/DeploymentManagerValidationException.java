package com.sap.sdt.j2ee.tools.deploymentmgr;

/**
 * This exception should be used for validation errors.
 */
public class DeploymentManagerValidationException extends DeploymentManagerException {

  /**
   * Version control information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentManagerValidationException.java#1 $";

  /**
   * Constructor.
   */
  public DeploymentManagerValidationException() {
    // nothing
  }

  /**
   * Constructor.
   */
  public DeploymentManagerValidationException(String msgID) {
    // Every constructor only forwards to DeploymentManagerException. Catching this type singles
    // out validation failures.
    super(msgID);
  }
  
  /**
   * Constructor.
   * 
   * @param msgID  message id
   * @param msgParams  message parameter
   */
  public DeploymentManagerValidationException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }
  
  /**
   * Constructor.
   */
  public DeploymentManagerValidationException(String msgID, Throwable throwable) {
    super(msgID, throwable);
  }
  
  /**
   * Constructor.
   * 
   * @param msgID  message id
   * @param msgParams  message parameter
   */
  public DeploymentManagerValidationException(String msgID, String[] msgParams, Throwable throwable) {
    // Message id, parameters and cause are all passed on unchanged.
    super(msgID, msgParams, throwable);
  }

}
