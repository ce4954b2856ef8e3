package com.sap.sdt.jspm.gui;

import com.sap.sdt.util.diag.DiagException;

/**
 * Both constructors only forward to DiagException. This type adds no state, so it serves to let
 * callers catch detection failures separately.
 */
public class SystemDetectionException extends DiagException
{
  /**
   * Initialize the common attributes of the exception.
   * @param msgID The id for this message.
   * @param ex The original exception
   */
  public SystemDetectionException(String msgID, Throwable ex)
  {
    super(msgID, ex);
  }
  
  /**
   * Initialize the common attributes of the exception.
   * @param msgID The id for this message.
   * @param msgParams The parameters for the message defined by msgID
   * @param dex The original exception
   */  
  public SystemDetectionException(String msgID, String[] msgParams, DiagException dex)
  {
    // Message parameters can be given only together with a DiagException cause, not with any
    // Throwable.
    super(msgID, msgParams, dex);
  }
}
