/*
 * Message-id keys for the message property file, looked up through the logger and
 * MessageProvider.getMessage. Extending the shared diag interface lets implementing classes, such
 * as the validation result and UndeploymentEvent, use both key sets without qualification.
 */
package com.sap.sdt.j2ee.tools.deploymentmgr;

/**
 * Message id used with the message property file.
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

  /**
   * Version control information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/MsgIdConstants.java#1 $";

  /**
   * Every key below starts with this prefix.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_PREFIX = "msg.tools.deploymentmgr.";
  public static final String MSG_DEPLOYMENT_MANAGER_001 = "msg.tools.deploymentmgr.001";
  public static final String MSG_DEPLOYMENT_MANAGER_002 = "msg.tools.deploymentmgr.002";
  public static final String MSG_DEPLOYMENT_MANAGER_003 = "msg.tools.deploymentmgr.003";
  public static final String MSG_DEPLOYMENT_MANAGER_004 = "msg.tools.deploymentmgr.004";
  public static final String MSG_DEPLOYMENT_MANAGER_0021 = "msg.tools.deploymentmgr.0021";
  public static final String MSG_DEPLOYMENT_MANAGER_0031 = "msg.tools.deploymentmgr.0031";
  public static final String MSG_DEPLOYMENT_MANAGER_0040 = "msg.tools.deploymentmgr.0040";
  public static final String MSG_DEPLOYMENT_MANAGER_0041 = "msg.tools.deploymentmgr.0041";
  public static final String MSG_DEPLOYMENT_MANAGER_0051 = "msg.tools.deploymentmgr.0051";
  public static final String MSG_DEPLOYMENT_MANAGER_0052 = "msg.tools.deploymentmgr.0052";
  /**
   * Named ids continue the numbered series 0053 to 0060, so the name does not tell the key; find
   * the property file entry by its number.
   */
  public static final String MSG_DEPLOYMENT_UNDEPLOYMENT_STARTED = "msg.tools.deploymentmgr.0053";
  public static final String MSG_DEPLOYMENT_UNDEPLOYMENT_FINISHED = "msg.tools.deploymentmgr.0054";
  /**
   * Logged per deploy item with its engine archive location as the parameter; 0056 is logged per
   * undeploy item with the full component name.
   */
  public static final String MSG_DEPLOYMENT_ADD_DEPLOY_ITEM_RESULT = "msg.tools.deploymentmgr.0055";
  public static final String MSG_DEPLOYMENT_ADD_UNDEPLOY_ITEM_RESULT = "msg.tools.deploymentmgr.0056";
  public static final String MSG_DEPLOY_CONTROLLER_NOT_CONNECTED = "msg.tools.deploymentmgr.0057";
  public static final String MSG_DEPLOY_CONTROLLER_CHECK_FEATURE_ERROR = "msg.tools.deploymentmgr.0058";
  public static final String MSG_CONNECTION_ERROR = "msg.tools.deploymentmgr.0059";
  public static final String MSG_AUTHENTICATION_ERROR = "msg.tools.deploymentmgr.0060";
  
}
