/*
 * Restricts a string type in urn:SAPHostControl to four allowed values, OPERATION-START,
 * OPERATION-STOP, OPERATION-RESTART and OPERATION-LAST, which it publishes as enumeration facets.
 * Every serialize and deserialize overload passes its arguments to StringSD and returns what the
 * parent returns, so values are converted exactly as plain strings. The facet list describes the
 * allowed values to the framework and is not checked in these methods.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.lib.xml.parser.tokenizer.XMLTokenReader;
import com.sap.engine.lib.xml.parser.tokenizer.XMLTokenWriter;
import com.sap.engine.services.webservices.espbase.client.dynamic.types.Facet;
import com.sap.engine.services.webservices.jaxrpc.encoding.SOAPDeserializationContext;
import com.sap.engine.services.webservices.jaxrpc.encoding.SOAPSerializationContext;
import com.sap.engine.services.webservices.jaxrpc.encoding.primitive.StringSD;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import org.w3c.dom.Node;

public class OperationCode extends StringSD {

  public String _d_originalLocalName() {
    return "OperationCode";
  }
  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }
  public Object deserialize(String lexicalValue, SOAPDeserializationContext context, Class javaType) throws
    UnmarshalException {
    // Returns the parent's result unchanged. No check against the enumeration facets happens here.
    Object obj = super.deserialize(lexicalValue, context, javaType);
    return obj;
  }
  public Object deserialize(XMLTokenReader reader, SOAPDeserializationContext context, Class javaType) throws
    UnmarshalException {
    Object obj = super.deserialize(reader, context, javaType);
    return obj;
  }
  public Object deserialize(Node node, SOAPDeserializationContext context, Class javaType) throws
    UnmarshalException {
    Object obj = super.deserialize(node, context, javaType);
    return obj;
  }
  public String serialize(Object object, SOAPSerializationContext context) throws MarshalException {
    // Likewise hands off to StringSD without looking at the value. A string outside the four codes
    // passes through this method as well.
    String xml = super.serialize(object, context);
    return xml;
  }
  public void serialize(Object object, XMLTokenWriter writer, SOAPSerializationContext context) throws MarshalException,
    IOException {
    super.serialize(object, writer, context);
  }
  public void serialize(Object object, Node node, SOAPSerializationContext context) throws MarshalException {
    super.serialize(object, node, context);
  }
  public Facet[] _getFacets() {
    // Builds a new array on each call, so a caller that changes the returned array does not affect
    // later calls. Adding a code means enlarging the array and adding a Facet entry.
    Facet[] fs = new Facet[4];
    fs[0] = new Facet("enumeration", "OPERATION-START");
    fs[1] = new Facet("enumeration", "OPERATION-STOP");
    fs[2] = new Facet("enumeration", "OPERATION-RESTART");
    fs[3] = new Facet("enumeration", "OPERATION-LAST");
    return fs;
  }
  public int _getTypeVariant() {
    return 0;
  }

}
