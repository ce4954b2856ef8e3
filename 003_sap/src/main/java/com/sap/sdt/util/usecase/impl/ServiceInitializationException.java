package com.sap.sdt.util.usecase.impl;

import com.sap.sdt.util.usecase.api.ServiceProviderException;

/**
 * Exception for the usecase service implementation whenever services are initialized using the execution
 * context.
 */
public class ServiceInitializationException extends ServiceProviderException {

 
  /**
   * Constructor with a {@link Throwable} and a given message
   * @param msgID message id
   * @param msgParams list of parameters for the message
   * @param throwable cause of this exception
   */
  public ServiceInitializationException(final String msgID, final String[] msgParams, Throwable throwable) {
   // DefaultServiceProvider passes {method, class} as parameters and the reflection failure as
   // cause.
   super(msgID, msgParams, throwable);
  }

  /**
   * Constructor with only a message
   * @param msgID message id
   * @param msgParams list of parameters for the message
   */
  public ServiceInitializationException(final String msgID, final String[] msgParams) {
    // Form without a cause, for failures that have no underlying exception.
    super(msgID, msgParams);  
  }
  
}
