/*
 * The two phases, start and finish, that an undeployment event reports.
 */
package com.sap.sdt.j2ee.tools.deploymentmgr;

public enum UndeploymentAction {
  STARTED, FINISHED;
}
