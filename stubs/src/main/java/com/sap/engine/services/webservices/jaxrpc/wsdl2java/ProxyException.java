// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): base of the
// generated fault exceptions of a client proxy. A subclass names the bean class of its fault
// detail (getContentClass) and takes the read detail by init(<bean>); the transport binding calls
// both by reflection when the server answers with that fault.
package com.sap.engine.services.webservices.jaxrpc.wsdl2java;

public class ProxyException extends Exception {

  public ProxyException() {
    super();
  }

  public ProxyException(String message) {
    super(message);
  }

  public ProxyException(String message, Throwable cause) {
    super(message, cause);
  }
}
