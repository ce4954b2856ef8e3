package com.sap.sdt.krn.req;

import com.sap.sdt.lup.handler.InitializationFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exceptions of this type are thrown if instance restarter encountered errors during initialization.
 */
public class InstanceRestartInitializationFailedException extends InitializationFailedException {

  /**
   * Creates a new <code>InstanceRestartInitializationFailedException</code>.
   * 
   * @param req The request for which restart initialization failed.
   * @param e The reason for the initialization failure.
   */
  public InstanceRestartInitializationFailedException(SDTRequestIF req, DiagException e) {
    // Message key E007, with no parameters. The request is not part of the message.
    super("msg.krn.req.E007", new String[] { }, e);
  }
}
