/*
 * Exception for deployment-manager failures; each of the five constructors passes its message ID,
 * optional message parameters and optional cause unchanged to DeploymentException.
 */
package com.sap.sdt.jspm.deployment.deploy;

import com.sap.sdt.jspm.deployment.DeploymentException;

public class DeploymentManagerException
  extends DeploymentException {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/DeploymentManagerException.java#1 $"; //$NON-NLS-1$

  /**
   * Leaves message ID and cause to the superclass defaults.
   */
  public DeploymentManagerException() {
    super();
  }

  public DeploymentManagerException(
    String msgID) {

    super(msgID);
  }

  public DeploymentManagerException(
    String msgID,
    String[] msgParams) {

    super(msgID, msgParams);
  }

  public DeploymentManagerException(
    String msgID,
    Throwable throwable) {

    super(msgID, throwable);
  }

  public DeploymentManagerException(
    String msgID,
    String[] msgParams,
    Throwable throwable) {

    super(msgID, msgParams, throwable);
  }
}
