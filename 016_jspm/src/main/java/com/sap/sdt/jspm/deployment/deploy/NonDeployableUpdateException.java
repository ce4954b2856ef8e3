/*
 * Exception subtype of DeploymentManagerException whose five constructors each pass their message
 * id, message parameters and cause unchanged to the matching superclass constructor, letting
 * callers catch this case separately.
 */
package com.sap.sdt.jspm.deployment.deploy;

public class NonDeployableUpdateException extends DeploymentManagerException {

  public NonDeployableUpdateException() {
    super();
  }

  public NonDeployableUpdateException(String p_msgID) {
    super(p_msgID);
  }

  public NonDeployableUpdateException(String p_msgID, String[] p_msgParameters) {
    super(p_msgID, p_msgParameters);
  }

  public NonDeployableUpdateException(String p_msgID, Throwable p_throwable) {
    super(p_msgID, p_throwable);
  }

  public NonDeployableUpdateException(String p_msgID, String[] p_msgParameters,
      Throwable p_throwable) {
    super(p_msgID, p_msgParameters, p_throwable);
  }

}
