package com.sap.sdt.util.usecase.impl;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception is thrown when an bean is tried to load that cannot be load for some reason (it is
 * not part of tool deployment, tool is broken).
 */
public class BeanNotExistingException extends DiagException {

  /**
   * Constructor with a {@link Throwable} and a given message
   * @param msgID message id
   * @param msgParams list of parameters for the message
   * @param throwable cause of this exception
   */
  public BeanNotExistingException(final String msgID, final String[] msgParams, Throwable throwable) {
   // DefaultBeanProvider uses this form. The class name is the only message parameter, and the
   // reflection failure is the cause.
   super(msgID, msgParams, throwable);
  }

  /**
   * Constructor with only a message
   * @param msgID message id
   * @param msgParams list of parameters for the message
   */
  public BeanNotExistingException(final String msgID, final String[] msgParams) {
    super(msgID, msgParams);  
  }
  
}
