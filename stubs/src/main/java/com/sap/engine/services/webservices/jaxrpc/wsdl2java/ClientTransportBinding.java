// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): the transport
// of a generated stub. The stub hands over the message parts (startOperation), its binding
// settings (setOperationContext, from BaseGeneratedStub._buildOperationContext) and then calls
// call(); the binding sends the request and fills the response or fault part.
package com.sap.engine.services.webservices.jaxrpc.wsdl2java;

import javax.xml.rpc.encoding.TypeMappingRegistry;

public abstract class ClientTransportBinding {

  private TypeMappingRegistry typeMappingRegistry;
  protected ServiceParam[] inputParams;
  protected ServiceParam[] outputParams;
  protected ServiceParam[] faultParams;
  protected PropertyContext bindingConfiguration;
  protected PropertyContext featureConfiguration;

  public void setTypeMappingRegistry(TypeMappingRegistry registry) {
    this.typeMappingRegistry = registry;
  }

  public TypeMappingRegistry getTypeMappingRegistry() {
    return typeMappingRegistry;
  }

  public void startOperation(ServiceParam[] input, ServiceParam[] output, ServiceParam[] faults) {
    this.inputParams = input;
    this.outputParams = output;
    this.faultParams = faults;
  }

  /** The binding settings (style, operation names, endpointUrl) and feature settings of the operation. */
  public void setOperationContext(PropertyContext bindingConfiguration, PropertyContext featureConfiguration) {
    this.bindingConfiguration = bindingConfiguration;
    this.featureConfiguration = featureConfiguration;
  }

  /**
   * Sends the started operation. stubConfiguration holds the stub's properties (user, password,
   * timeout); the protocol lists run before the message is sent.
   */
  public abstract void call(PropertyContext stubConfiguration, ProtocolList globalProtocols, ProtocolList operationProtocols) throws Exception;
}
