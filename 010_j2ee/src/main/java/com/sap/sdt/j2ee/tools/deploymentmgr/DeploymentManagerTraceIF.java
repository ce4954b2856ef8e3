package com.sap.sdt.j2ee.tools.deploymentmgr;

/**
 * Trace messages of the deployment manager.
 * The messages should be translatable.
 */
public interface DeploymentManagerTraceIF {

  /**
   * Version control id.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentManagerTraceIF.java#1 $";

  /**
   * This is the trace text itself, not a message id like those in MsgIdConstants.
   */
  public static final String TRC_DEPLOYMENT_MANAGER_001 = "Using logger from Deployment Manager properties.";
}
