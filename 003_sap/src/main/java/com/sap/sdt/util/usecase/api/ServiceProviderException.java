package com.sap.sdt.util.usecase.api;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception for the {@link ServiceProviderIF} implementations
 */
public class ServiceProviderException extends DiagException {


  /**
   * Constructor with a {@link Throwable} and a given message
   * @param msgID message id
   * @param msgParams list of parameters for the message
   * @param throwable cause of this exception
   */
  public ServiceProviderException(final String msgID, final String[] msgParams, Throwable throwable) {
   super(msgID, msgParams, throwable);
  }

  /**
   * Constructor with only a message
   * @param msgID message id
   * @param msgParams list of parameters for the message
   */
  public ServiceProviderException(final String msgID, final String[] msgParams) {
    super(msgID, msgParams);  
  }
  
  /**
   * Constructor with only a message (one parameter)
   * @param msgID message id
   * @param msgParam single parameter for the message
   */
  public ServiceProviderException(final String msgID, final String msgParam) {  
    // The single parameter is wrapped in a one-element array. A null msgParam therefore gives
    // {null}, not a null array.
    this(msgID, new String[] {msgParam});
  }
  
}
