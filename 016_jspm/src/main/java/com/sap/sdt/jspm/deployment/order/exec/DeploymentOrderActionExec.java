/*
 * Runs one deployment order action per call. Each call gets a fresh executor from
 * ActionExecFactory, with properties that wrap the stored operation info, the macro provider and
 * the given queue, and then runs it. The action is marked executed OK, or executed with error. JMT
 * actions are not run when the queue asks to skip SP migrations, yet they are still marked
 * executed OK.
 */
package com.sap.sdt.jspm.deployment.order.exec;

import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderExecutedType;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.util.Map;

/**
 * Create and execute the executor of a deployment order action
 */
public class DeploymentOrderActionExec implements DeploymentOrderActionExecIF, MsgIdConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/exec/DeploymentOrderActionExec.java#1 $";

  private Map operationInfo = null;
  private LoggerIF logger = null;
  private MacroProviderIF macroProvider = null;
  /**
   * Tracer for debug lines, separate from the logger that receives the message-id entries.
   */
  TracerIF trc = TracerAdmin.getTracer();

  /**
   * @param operationInfo
   * @param macroProvider
   * @param logger 
   */
  public DeploymentOrderActionExec(Map operationInfo, MacroProviderIF macroProvider, LoggerIF logger) {
    this.operationInfo = operationInfo;
    this.macroProvider = macroProvider;
    this.logger = logger;
  }

  /**
   * @return Returns the logger.
   */
  public LoggerIF getLogger() {
    return logger;
  }

  /**
   * @param logger
   *          The logger to set.
   */
  public void setLogger(LoggerIF logger) {
    this.logger = logger;
  }

  /**
   * Execute the passed order action
   * 
   * @param action
   *          action to be executed
   */
  public void execute(DeploymentOrderActionIF action, DeploymentQueueIF queue) throws DeploymentOrderExecException {
    try {
      ActionExecIF exec = getExecAction(action, queue);
      // A JMT action is not run when queue.getSkipSPMigrations() is true; only an info message is
      // logged.
      if (exec instanceof JMTActionExec && queue.getSkipSPMigrations()){
        trc.debug(this.getClass(), "Skipping SP_Migrations queue.getSkipSPMigrations() = {0}", queue.getSkipSPMigrations());
        logger.info(this.getClass(), "msg.jspm.deployment.exec.020");
      } else {
        trc.debug(this.getClass(), "Executing action {0}. queue.getSkipSPMigrations() = {1}", action, queue.getSkipSPMigrations());
        exec.execute();
      }
    } catch (DeploymentOrderExecException e) {
      // Only a DeploymentOrderExecException marks the action as executed with error before it is
      // rethrown; any other exception leaves its state unchanged.
      action.setExecuted(DeploymentOrderExecutedType.EXECUTED_WITH_ERROR);
      throw e;
    }

    action.setExecuted(DeploymentOrderExecutedType.EXECUTED_WITH_OK);
  }

  /**
   * Get instance of passed action
   * 
   * @param action
   *          action to be executed
   * @return action executor instance
   */
  
  private ActionExecIF getExecAction(DeploymentOrderActionIF action, DeploymentQueueIF queue)
      throws DeploymentOrderExecException {
    // New properties are built on each call, so the executor always sees the queue passed to that
    // call.
    ActionExecIF exec = ActionExecFactory.getInstance().getActionExec(action,
        new DeploymentOrderExecProperties(operationInfo, macroProvider, queue), logger);
    return exec;
  }
}
