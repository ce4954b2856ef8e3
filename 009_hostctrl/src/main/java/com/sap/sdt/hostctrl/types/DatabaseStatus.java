/*
 * Maps the DatabaseStatus schema type, a restricted string, onto the string serializer it extends.
 * Each serialize and deserialize overload passes its input straight to the superclass and returns
 * that result unchanged, so the value appears on the wire as an ordinary string. _getFacets adds
 * the restriction: nine enumeration facets that name the status values the schema allows.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.lib.xml.parser.tokenizer.XMLTokenReader;
import com.sap.engine.lib.xml.parser.tokenizer.XMLTokenWriter;
import com.sap.engine.services.webservices.espbase.client.dynamic.types.Facet;
import com.sap.engine.services.webservices.jaxrpc.encoding.SOAPDeserializationContext;
import com.sap.engine.services.webservices.jaxrpc.encoding.SOAPSerializationContext;
import com.sap.engine.services.webservices.jaxrpc.encoding.primitive.StringSD;

import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

public class DatabaseStatus extends StringSD {

  public String _d_originalLocalName() { return "DatabaseStatus"; }

  public String _d_originalUri() { return "urn:SAPHostControl"; }

  public Object deserialize(java.lang.String value, SOAPDeserializationContext ctx, Class type) throws UnmarshalException {
    // The superclass result is returned as is; nothing here compares it with the enumeration
    // listed in _getFacets.
    Object o = super.deserialize( value, ctx, type);
    return o;
  }

  public Object deserialize(XMLTokenReader reader, SOAPDeserializationContext ctx, Class type) throws UnmarshalException {
    Object o = super.deserialize(reader, ctx, type);
    return o;
  }

  public Object deserialize(org.w3c.dom.Node node, SOAPDeserializationContext ctx, Class type) throws UnmarshalException {
    Object o = super.deserialize(node, ctx, type);
    return o;
  }

  public java.lang.String serialize(java.lang.Object obj, SOAPSerializationContext ctx) throws MarshalException {
    return super.serialize(obj, ctx);
  }

  public void serialize(java.lang.Object obj, XMLTokenWriter writer, SOAPSerializationContext ctx) throws MarshalException, java.io.IOException {
    super.serialize(obj, writer, ctx);
  }

  public void serialize(java.lang.Object obj, org.w3c.dom.Node node, SOAPSerializationContext ctx) throws MarshalException {
    super.serialize(obj, node, ctx);
  }

  public Facet[] _getFacets() {
    // A new array is built on every call, so a caller may change it without affecting later
    // results. Adding a status means raising the size and adding one more facet entry.
    Facet[] ff = new Facet[9];
    ff[0] = new Facet("enumeration","SAPHostControl-DB-UNKNOWN");
    ff[1] = new Facet("enumeration","SAPHostControl-DB-STOPPED");
    ff[2] = new Facet("enumeration","SAPHostControl-DB-STOPPING");
    ff[3] = new Facet("enumeration","SAPHostControl-DB-RUNNING");
    ff[4] = new Facet("enumeration","SAPHostControl-DB-STARTING");
    ff[5] = new Facet("enumeration","SAPHostControl-DB-WARNING");
    ff[6] = new Facet("enumeration","SAPHostControl-DB-INSERVICE");
    ff[7] = new Facet("enumeration","SAPHostControl-DB-ERROR");
    ff[8] = new Facet("enumeration","SAPHostControl-DB-LAST");
    return ff;
  }

  public int _getTypeVariant() {   return 0; }

}
