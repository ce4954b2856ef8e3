// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): state shared by
// the serializers while one SOAP message is written (the type registry of the calling service).
package com.sap.engine.services.webservices.jaxrpc.encoding;

public class SOAPSerializationContext {

  private final TypeMappingRegistryImpl typeRegistry;

  public SOAPSerializationContext(TypeMappingRegistryImpl typeRegistry) {
    this.typeRegistry = typeRegistry;
  }

  public TypeMappingRegistryImpl getTypeMappingRegistry() {
    return typeRegistry;
  }
}
