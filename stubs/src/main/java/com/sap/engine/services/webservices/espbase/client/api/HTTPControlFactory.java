// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): gives the HTTP
// settings of a port obtained from a generated service.
package com.sap.engine.services.webservices.espbase.client.api;

public class HTTPControlFactory {

  public static HTTPControlInterface getInterface(Object port) {
    if (port instanceof HTTPControlInterface) {
      return (HTTPControlInterface) port;
    }
    throw new IllegalArgumentException("Not a port of this web-service runtime: " + port);
  }
}
