// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): one slot of an
// operation call in a generated stub: its Java type and its value (request in, response out).
package com.sap.engine.services.webservices.espbase.client.bindings;

public class ParameterObject {
  public Class parameterType;
  public Object parameterValue;
}
