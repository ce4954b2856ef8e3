/*
 * Defines message ID keys for the deployment manager monitor. Each numbered key is the prefix
 * string followed directly by a three-digit number, so the first key ends in "monitor001". Further
 * keys are inherited from the parent constants interface.
 */
package com.sap.sdt.j700.deploymentmgr.monitor;

/**
 * Message ID constants for com.sap.sdt.j700.deploymentmgr.monitor package.
 */
public interface MsgIdConstants
extends com.sap.sdt.j2ee.tools.deploymentmgr.MsgIdConstants
{
  public static final String RCSINFO =
    "$Id: ";

  // messages with prefix msg.tools.deploymentmgr.700.monitor
  public static final String MSG_DEPLOYMENT_MANAGER_700_MONITOR_PREFIX =
    "msg.tools.deploymentmgr.700.monitor";

  public static final String MSG_DEPLOYMENT_MANAGER_700_MONITOR_001 =
    MSG_DEPLOYMENT_MANAGER_700_MONITOR_PREFIX + "001";
  public static final String MSG_DEPLOYMENT_MANAGER_700_MONITOR_002 =
    MSG_DEPLOYMENT_MANAGER_700_MONITOR_PREFIX + "002";

}
