// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): serializer of
// the XML Schema type string, and base of the generated simple types derived from it (their
// enumeration facets name the allowed values). A value is written as the element's text and read
// back from it unchanged.
package com.sap.engine.services.webservices.jaxrpc.encoding.primitive;

import com.sap.engine.lib.xml.parser.tokenizer.XMLTokenReader;
import com.sap.engine.lib.xml.parser.tokenizer.XMLTokenWriter;
import com.sap.engine.services.webservices.espbase.client.dynamic.types.Facet;
import com.sap.engine.services.webservices.jaxrpc.encoding.SOAPDeserializationContext;
import com.sap.engine.services.webservices.jaxrpc.encoding.SOAPSerializationContext;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import org.w3c.dom.Node;

public class StringSD {

  public String _d_originalUri() {
    return "http://www.w3.org/2001/XMLSchema";
  }

  public String _d_originalLocalName() {
    return "string";
  }

  /** Facets restricting the type; the plain string has none. */
  public Facet[] _getFacets() {
    return new Facet[0];
  }

  public int _getTypeVariant() {
    return 0;
  }

  public Object deserialize(String value, SOAPDeserializationContext ctx, Class type) throws UnmarshalException {
    if (value == null || type == null || type == String.class || type == Object.class) {
      return value;
    }
    throw new UnmarshalException("A string value cannot be read as " + type.getName());
  }

  public Object deserialize(XMLTokenReader reader, SOAPDeserializationContext ctx, Class type) throws UnmarshalException {
    try {
      return deserialize(reader.readContent(), ctx, type);
    } catch (IOException e) {
      throw new UnmarshalException("Cannot read string content", e);
    }
  }

  public Object deserialize(Node node, SOAPDeserializationContext ctx, Class type) throws UnmarshalException {
    return deserialize(node.getTextContent(), ctx, type);
  }

  public String serialize(Object obj, SOAPSerializationContext ctx) throws MarshalException {
    if (obj != null && !(obj instanceof String)) {
      throw new MarshalException("Not a string: " + obj.getClass().getName());
    }
    return (String) obj;
  }

  public void serialize(Object obj, XMLTokenWriter writer, SOAPSerializationContext ctx) throws MarshalException, IOException {
    String text = serialize(obj, ctx);
    if (text != null) {
      writer.writeContent(text);
    }
  }

  public void serialize(Object obj, Node node, SOAPSerializationContext ctx) throws MarshalException {
    String text = serialize(obj, ctx);
    if (text != null) {
      node.appendChild(node.getOwnerDocument().createTextNode(text));
    }
  }
}
