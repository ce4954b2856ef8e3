package com.sap.sdt.util.usecase.impl;

import com.sap.sdt.util.usecase.api.ServiceProviderException;

/**
 * Exception is thrown when an service is tried to load that cannot be load for some reason (it is
 * not part of tool deployment, tool is broken).
 */
public class ServiceNotExistingException extends ServiceProviderException {

  /**
   * Constructor with a {@link Throwable} and a given message
   * @param msgID message id
   * @param msgParams list of parameters for the message
   * @param throwable cause of this exception
   */
  public ServiceNotExistingException(final String msgID, final String[] msgParams, Throwable throwable) {
   // DefaultServiceProvider passes the service reference as the only parameter and the load
   // failure as cause. As a ServiceProviderException, it fits loadServiceInstance's throws clause.
   super(msgID, msgParams, throwable);
  }

  /**
   * Constructor with only a message
   * @param msgID message id
   * @param msgParams list of parameters for the message
   */
  public ServiceNotExistingException(final String msgID, final String[] msgParams) {
    super(msgID, msgParams);  
  }
  
}
