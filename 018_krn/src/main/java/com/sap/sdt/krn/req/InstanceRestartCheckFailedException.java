package com.sap.sdt.krn.req;

import com.sap.sdt.lup.handler.CheckFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exceptions of this type are thrown if instance restarter encountered errors during "Check" operations.
 */
public class InstanceRestartCheckFailedException extends CheckFailedException {

  /**
   * Creates a new <code>InstanceRestartCheckFailedException</code>.
   * 
   * @param req The request for which restart check failed.
   * @param e The reason for the check failure.
   */
  public InstanceRestartCheckFailedException(SDTRequestIF req, DiagException e) {
    // Message key E008, with the request id as its only parameter.
    super("msg.krn.req.E008", new String[] { req.getId() }, e);
  }
}
