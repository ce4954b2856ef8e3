// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): raised when a
// generated service cannot be set up (for example an unreadable descriptor). It is a
// javax.xml.rpc.ServiceException, as the callers catch it as one.
package com.sap.engine.services.webservices.jaxrpc.exceptions;

import javax.xml.rpc.ServiceException;

public class WebserviceClientException extends ServiceException {

  public WebserviceClientException(String message) {
    super(message);
  }

  public WebserviceClientException(String message, Throwable cause) {
    super(message, cause);
  }
}
