/*
 * Reports an unrecognised message type.
 */
package com.sap.sdt.lup.service.slm;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown if an unknown message type was received.
 *
 */
public class UnknownMessageTypeException extends DiagException {

  /**
   * Constructor for UnknownMessageTypeException.
   *
   * @param msgId The message id assigned to this exception.
   * @param params The parameters to be displayed.
   */
  public UnknownMessageTypeException(String msgId, String[] params) {
    // Always uses this fixed message id; the msgId argument is not passed on, and only params is.
    super("msg.lup.service.slm.E001", params);
  }
}
