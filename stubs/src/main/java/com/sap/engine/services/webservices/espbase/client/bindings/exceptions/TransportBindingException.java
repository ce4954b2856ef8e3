// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): transport
// failure of a web-service call. The pattern names the kind of failure and the parameters its
// details, as the project's callers read them (SMPInfoException.getErrorCode):
//   webservices_3803  the HTTP exchange failed (cause: the IOException, e.g. SocketTimeoutException)
//   webservices_3804  the server answered with an HTTP error (params[0]: the status code as String)
package com.sap.engine.services.webservices.espbase.client.bindings.exceptions;

import java.rmi.RemoteException;

public class TransportBindingException extends RemoteException {

  public static final String CONNECTION_FAILED = "webservices_3803";
  public static final String HTTP_ERROR = "webservices_3804";

  private final String pattern;
  private final Object[] params;

  public TransportBindingException(String pattern, Object[] params, Throwable cause) {
    super(pattern + " " + java.util.Arrays.toString(params), cause);
    this.pattern = pattern;
    this.params = params;
  }

  public String getPattern() {
    return pattern;
  }

  public Object[] getParams() {
    return params;
  }
}
