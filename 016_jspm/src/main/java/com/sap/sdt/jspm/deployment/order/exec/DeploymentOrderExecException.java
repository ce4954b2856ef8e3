package com.sap.sdt.jspm.deployment.order.exec;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown during execution of DeploymentOrder
 */
public class DeploymentOrderExecException extends DiagException {
  /**
   * A DiagException, so catch blocks for DiagException also catch it;
   * DeployBootstrapActionExec.execute wraps it again into exec.014.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/exec/DeploymentOrderExecException.java#1 $";

  /**
   * Default Constructor
   */
  public DeploymentOrderExecException() {
    super();
  }

  /**
   * Constructor with message id
   * 
   * @param msgID
   *          resource id used to fetch the message
   */
  public DeploymentOrderExecException(String msgID) {
    // The cast selects the (String, String[]) super constructor. An uncast null would also match
    // (String, Throwable) and not compile.
    super(msgID, (String[]) null);
  }

  /**
   * Constructor with message id and msg params.
   * 
   * @param msgID
   *          resource id used to fetch the message
   * @param msgParams
   *          array containing parameters for message
   */
  public DeploymentOrderExecException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }

  /**
   * Constructor with message id and embedded exception
   * 
   * @param msgID
   *          resource id used to fetch the message
   * @param throwable
   *          exception that triggered this exception
   */
  public DeploymentOrderExecException(String msgID, Throwable throwable) {
    // Keeps the triggering exception as the cause, without message parameters.
    super(msgID, throwable);
  }

  /**
   * Constructor with message id, msg params and embedded exception
   * 
   * @param msgID
   *          resource id used to fetch the message
   * @param msgParams
   *          array containing parameters for message, may be null
   * @param throwable
   *          exception that triggered this exception
   */
  public DeploymentOrderExecException(String msgID, String[] msgParams, Throwable throwable) {
    super(msgID, msgParams, throwable);
  }
}
