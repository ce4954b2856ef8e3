/*
 * Reports that a JMS message could not be turned into a protocol object. The constructors are
 * package-private, so only classes in this package throw it, using ids from MsgIdConstants.
 */
package com.sap.sdt.lup.service.slm.msg;

import com.sap.sdt.util.diag.DiagException;

/**
 * JMSMessageTransformationException, thrown if a JMS message can not be
 * transformed to an SDTExeServiceMessage.
 *
 */
public class JMSMessageTransformationException extends DiagException
{
  /**
   * Constructor for JMSMessageTransformationException.
   *
   * @param msgId The message id assigned to this exception.
   * @param params The parameters to be displayed.
   * @param cause The Throwable underlying this exception.
   */
  JMSMessageTransformationException(String msgId, String[] params, Throwable cause)
  {
    // Keeps the failure that caused the transformation to stop.
    super(msgId, params, cause);
  }

  /**
   * Constructor for JMSMessageTransformationException.
   *
   * @param msgId The message id assigned to this exception.
   * @param params The parameters to be displayed.
   */
  JMSMessageTransformationException(String msgId, String[] params)
  {
    super(msgId, params);
  }
}
