/*
 * Describes a string-valued simple type in namespace urn:SAPHostControl whose allowed values are
 * listed as three enumeration facets. Every serialize and deserialize overload passes straight to
 * StringSD and adds no checks of its own, so values travel as plain strings. The allowed values
 * are exposed through _getFacets.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.espbase.client.dynamic.types.Facet;
import com.sap.engine.services.webservices.jaxrpc.encoding.SOAPDeserializationContext;
import com.sap.engine.services.webservices.jaxrpc.encoding.SOAPSerializationContext;

import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

public class CancelOperationType extends com.sap.engine.services.webservices.jaxrpc.encoding.primitive.StringSD {

  public CancelOperationType() {
  }

  public String _d_originalLocalName() {
     return "CancelOperationType";
  }

  public String _d_originalUri() {
     return "urn:SAPHostControl";
  }

  public Object deserialize(java.lang.String xmlTxt, SOAPDeserializationContext _ctx , Class javaType) throws UnmarshalException {
    // Returns the StringSD result unchanged; the DOM node and token reader overloads below do the
    // same.
    Object result  = super.deserialize(xmlTxt, _ctx, javaType);
    return result;
  }

  public Object deserialize(org.w3c.dom.Node _source, SOAPDeserializationContext _ctx , Class javaType) throws UnmarshalException {
    Object result  = super.deserialize(_source, _ctx, javaType);
    return result;
  }

  public Object deserialize(com.sap.engine.lib.xml.parser.tokenizer.XMLTokenReader _reader, SOAPDeserializationContext _ctx , Class javaType) throws UnmarshalException {
    Object result  = super.deserialize(_reader, _ctx, javaType);
    return result;
  }

  /**
   * All three serialize overloads delegate to the superclass with the same arguments.
   */
  public String serialize(Object _instance, SOAPSerializationContext _ctx) throws MarshalException {
    return super.serialize(_instance , _ctx);
  }

  public void serialize(Object _instance, org.w3c.dom.Node _destination, SOAPSerializationContext _ctx) throws MarshalException {
    super.serialize(_instance , _destination, _ctx);
  }

  public void serialize(Object _instance, com.sap.engine.lib.xml.parser.tokenizer.XMLTokenWriter _writer, SOAPSerializationContext _ctx) throws MarshalException, java.io.IOException {
    super.serialize(_instance , _writer, _ctx);
  }

  public int _getTypeVariant() {
    // Returns the fixed variant 0.
    return 0;
  }

  public Facet[] _getFacets() {
    // A new array is built on each call, so a caller that changes it does not affect later calls.
    Facet[] facets = new Facet[3];
    // One enumeration facet per allowed literal; to add a value, add a Facet here and resize the
    // array to match.
    facets[0] = new Facet("enumeration", "O-HARD");
    facets[1] = new Facet("enumeration", "O-SOFT");
    facets[2] = new Facet("enumeration", "O-LAST");
    return facets;
  }

}
