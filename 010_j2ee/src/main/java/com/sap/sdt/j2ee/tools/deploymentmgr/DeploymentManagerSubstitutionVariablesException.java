package com.sap.sdt.j2ee.tools.deploymentmgr;

/**
 * Exception should be used for the Substitution Variables handling.
 *
 */
public class DeploymentManagerSubstitutionVariablesException extends DeploymentManagerException {

  /**
   * Version control information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentManagerSubstitutionVariablesException.java#1 $";

  /**
   * Constructor.
   */
  public DeploymentManagerSubstitutionVariablesException() {
    // nothing
  }

  /**
   * Constructor.
   */
  public DeploymentManagerSubstitutionVariablesException(String msgID) {
    // Every constructor only forwards to DeploymentManagerException. This subclass adds no state,
    // so callers can catch substitution variable failures separately.
    super(msgID);
  }
  
  /**
   * Constructor.
   * 
   * @param msgID  message id
   * @param msgParams  message parameter
   */
  public DeploymentManagerSubstitutionVariablesException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }
  
  /**
   * Constructor.
   */
  public DeploymentManagerSubstitutionVariablesException(String msgID, Throwable throwable) {
    super(msgID, throwable);
  }
  
  /**
   * Constructor.
   * 
   * @param msgID  message id
   * @param msgParams  message parameter
   */
  public DeploymentManagerSubstitutionVariablesException(String msgID, String[] msgParams, Throwable throwable) {
    // Message id, parameters and cause are all passed on unchanged.
    super(msgID, msgParams, throwable);
  }

}
