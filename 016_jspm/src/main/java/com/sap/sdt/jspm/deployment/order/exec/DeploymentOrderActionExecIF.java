package com.sap.sdt.jspm.deployment.order.exec;

import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Interface for execute action from DeploymentOrder
 */
public interface DeploymentOrderActionExecIF extends LoggingEnabledIF {
  /**
   * Executors get the deployment queue with each call instead of holding it, and carry the logger
   * accessors of LoggingEnabledIF.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/exec/DeploymentOrderActionExecIF.java#1 $";

  /**
   * Execute the passed action
   * 
   * @param action
   *          action to be executed
   * @param deploymentQueue 
   *          the whole Deployment queue with current comp XML 
   * @throws DeploymentOrderExecException
   *           if an error occures during execution
   */
  public void execute(DeploymentOrderActionIF action, DeploymentQueueIF deploymentQueue) throws DeploymentOrderExecException;
}
