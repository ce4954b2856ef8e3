// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): one facet of a
// generated simple type (for example name "enumeration" with one allowed value).
package com.sap.engine.services.webservices.espbase.client.dynamic.types;

public class Facet {

  private final String name;
  private final String value;

  public Facet(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  public String toString() {
    return name + "=" + value;
  }
}
