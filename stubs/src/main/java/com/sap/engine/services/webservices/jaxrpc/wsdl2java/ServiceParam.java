// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): one part of an
// operation message in a generated stub (request, response or fault): its XML element name, its Java
// class and its value (set by the stub for a request, by the transport binding for a response or fault).
package com.sap.engine.services.webservices.jaxrpc.wsdl2java;

import javax.xml.namespace.QName;

public class ServiceParam {
  public boolean isElement;
  public QName schemaName;
  public String name;
  public Class contentClass;
  public Object content;
}
