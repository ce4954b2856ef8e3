// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): the type
// mapping registry a service holds (javax.xml.rpc.encoding.TypeMappingRegistry, public JAX-RPC 1.1
// API). It keeps the registered type mappings per encoding style; the stand-in's SOAP binding maps
// beans by their generated descriptors instead, so nothing needs to be registered for it.
package com.sap.engine.services.webservices.jaxrpc.encoding;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TypeMappingRegistryImpl implements TypeMappingRegistry {

  private final Map<String, TypeMapping> mappings = new LinkedHashMap<String, TypeMapping>();
  private TypeMapping defaultMapping;

  public TypeMappingRegistryImpl() {
  }

  public synchronized TypeMapping register(String encodingStyleURI, TypeMapping mapping) {
    return mappings.put(encodingStyleURI, mapping);
  }

  public synchronized void registerDefault(TypeMapping mapping) {
    defaultMapping = mapping;
  }

  public synchronized TypeMapping getDefaultTypeMapping() {
    return defaultMapping;
  }

  public synchronized String[] getRegisteredEncodingStyleURIs() {
    return mappings.keySet().toArray(new String[mappings.size()]);
  }

  public synchronized TypeMapping getTypeMapping(String encodingStyleURI) {
    TypeMapping mapping = mappings.get(encodingStyleURI);
    return (mapping != null) ? mapping : defaultMapping;
  }

  /**
   * Always throws here, whereas the JAX-RPC TypeMappingRegistry contract has this method create
   * and return a new, empty TypeMapping, so callers of this registry get no mapping to fill.
   */
  public TypeMapping createTypeMapping() {
    throw new UnsupportedOperationException("This runtime maps types by their generated descriptors; it creates no TypeMapping.");
  }

  public synchronized TypeMapping unregisterTypeMapping(String encodingStyleURI) {
    return mappings.remove(encodingStyleURI);
  }

  /**
   * Removes only the first entry that holds this mapping, whereas the JAX-RPC contract unregisters
   * the mapping from every encoding style it is registered for.
   */
  public synchronized boolean removeTypeMapping(TypeMapping mapping) {
    return mappings.values().remove(mapping);
  }

  public synchronized void clear() {
    mappings.clear();
    defaultMapping = null;
  }

  // Schema types of a generated (wsdl2java) service, read by fromXML: XML type -> Java class and
  // serializer (a generated simple type such as a StringSD subclass), for the lup stand-in binding.
  private final Map<QName, Class> javaTypes = new LinkedHashMap<QName, Class>();
  private final Map<QName, Object> serializers = new LinkedHashMap<QName, Object>();

  /**
   * Reads a generated service's type descriptor (types.xml):
   * <TypeMapping><type namespace=".." name=".." javaType="<class>" [serializer="<class>"]/>...</TypeMapping>
   */
  public synchronized void fromXML(InputStream in, ClassLoader loader) throws Exception {
    if (in == null) {
      throw new java.io.FileNotFoundException("No type descriptor found");
    }
    NodeList types;
    try {
      types = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement().getElementsByTagName("type");
    } finally {
      in.close();
    }
    for (int i = 0; i < types.getLength(); i++) {
      Element type = (Element) types.item(i);
      QName name = new QName(type.getAttribute("namespace"), type.getAttribute("name"));
      javaTypes.put(name, Class.forName(type.getAttribute("javaType"), true, loader));
      if (type.getAttribute("serializer").length() > 0) {
        serializers.put(name, Class.forName(type.getAttribute("serializer"), true, loader).getDeclaredConstructor().newInstance());
      }
    }
  }

  /** The Java class of a schema type read by fromXML, or null. */
  public synchronized Class getJavaType(QName xmlType) {
    return javaTypes.get(xmlType);
  }

  /** The serializer of a schema type read by fromXML, or null when the type has none. */
  public synchronized Object getSerializer(QName xmlType) {
    return serializers.get(xmlType);
  }
}
