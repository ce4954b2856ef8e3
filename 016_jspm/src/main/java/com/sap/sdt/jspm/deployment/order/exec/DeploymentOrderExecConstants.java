/*
 * Shares the action parameter keys DBCODE, OSCODE and CONFIGDIR among the executors;
 * DeployBootstrapActionExec implements this interface, so the keys are usable there without
 * qualification.
 */
package com.sap.sdt.jspm.deployment.order.exec;

/**
 * 
 * <br>
 * <b>Description:</b> Constant for DeploymentOrderExec
 * 
 */
public interface DeploymentOrderExecConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/exec/DeploymentOrderExecConstants.java#1 $";
  public static final String ACTION_EXEC_PARAM_DBCODE = "DBCODE";
  public static final String ACTION_EXEC_PARAM_OSCODE = "OSCODE";
  public static final String ACTION_EXEC_PARAM_CONFIG_DIR = "CONFIGDIR";
}
