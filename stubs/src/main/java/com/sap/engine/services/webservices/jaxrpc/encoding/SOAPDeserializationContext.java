// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): state shared by
// the deserializers while one SOAP message is read (the type registry of the calling service).
package com.sap.engine.services.webservices.jaxrpc.encoding;

public class SOAPDeserializationContext {

  private final TypeMappingRegistryImpl typeRegistry;

  public SOAPDeserializationContext(TypeMappingRegistryImpl typeRegistry) {
    this.typeRegistry = typeRegistry;
  }

  public TypeMappingRegistryImpl getTypeMappingRegistry() {
    return typeRegistry;
  }
}
