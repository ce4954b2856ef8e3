// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): the
// configuration of one logical port of a generated service, as read from its logical-ports
// descriptor (lports_*.xml): port name, endpoint address, stub class and port interface.
package com.sap.engine.services.webservices.jaxrpc.wsdl2java.lpapi;

public class LogicalPortType {

  private String name;
  private String endpoint;
  private String stubName;
  private String interfaceName;
  private boolean defaultPort;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getEndpoint() {
    return endpoint;
  }

  public void setEndpoint(String endpoint) {
    this.endpoint = endpoint;
  }

  public String getStubName() {
    return stubName;
  }

  public void setStubName(String stubName) {
    this.stubName = stubName;
  }

  public String getInterfaceName() {
    return interfaceName;
  }

  public void setInterfaceName(String interfaceName) {
    this.interfaceName = interfaceName;
  }

  public boolean isDefault() {
    return defaultPort;
  }

  public void setDefault(boolean defaultPort) {
    this.defaultPort = defaultPort;
  }
}
