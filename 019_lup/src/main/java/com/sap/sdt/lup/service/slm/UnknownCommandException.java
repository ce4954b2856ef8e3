/*
 * Reports an unrecognised command; the message id and display parameters pass unchanged to
 * DiagException.
 */
package com.sap.sdt.lup.service.slm;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown if an unknown command was received.
 *
 */
public class UnknownCommandException extends DiagException
{
  /**
   * Constructor for a UnknownCommandException.
   *
   * @param msgId The message id assigned to this exception.
   * @param params The parameters to be displayed.
   */
  public UnknownCommandException(String msgId, String[] params)
  {
    super(msgId, params);
  }
}
