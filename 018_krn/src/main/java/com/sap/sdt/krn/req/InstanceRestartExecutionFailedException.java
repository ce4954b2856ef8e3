package com.sap.sdt.krn.req;

import com.sap.sdt.lup.handler.ExecutionFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exceptions of this type are thrown if instance restarter encountered errors during "Execution" operations.
 */
public class InstanceRestartExecutionFailedException extends ExecutionFailedException {

  /**
   * Creates a new <code>InstanceRestartExecutionFailedException</code>.
   * 
   * @param req The request for which restart failed.
   * @param e The reason for the restart failure.
   */
  public InstanceRestartExecutionFailedException(SDTRequestIF req, DiagException e) {
    // Message key E009, with the request id as its only parameter.
    super("msg.krn.req.E009", new String[] { req.getId() }, e);
  }
}
