/*
 * Maps a restricted string simple type. Every serialize and deserialize override passes straight
 * to StringSD, so values travel as plain strings, while _getFacets reports the allowed values as
 * enumeration facets. This class itself never checks a value against those facets.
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

public class ServiceType
  extends StringSD {

  public String _d_originalLocalName() {
    return "ServiceType"; //$NON-NLS-1$
  }

  public String _d_originalUri() {
    return "urn:SAPHostControl"; //$NON-NLS-1$
  }

  /**
   * Returns whatever StringSD decodes from the text, unchanged. The reader and DOM overloads below
   * behave the same way.
   */
  public Object deserialize(String str, SOAPDeserializationContext ctx, Class instanceType)
    throws UnmarshalException {
    Object value = super.deserialize(str, ctx, instanceType);
    return value;
  }

  public Object deserialize(XMLTokenReader reader, SOAPDeserializationContext ctx, Class instanceType)
    throws UnmarshalException {
    Object value = super.deserialize(reader, ctx, instanceType);
    return value;
  }

  public Object deserialize(Node node, SOAPDeserializationContext ctx, Class instanceType)
    throws UnmarshalException {
    Object value = super.deserialize(node, ctx, instanceType);
    return value;
  }

  /**
   * The serialization overloads likewise add nothing to StringSD's output.
   */
  public String serialize(Object instance, SOAPSerializationContext ctx)
    throws MarshalException {
    return super.serialize(instance, ctx);
  }

  public void serialize(Object instance, XMLTokenWriter writer, SOAPSerializationContext ctx)
    throws MarshalException, IOException {
    super.serialize(instance, writer, ctx);
  }

  public void serialize(Object instance, Node parent, SOAPSerializationContext ctx)
    throws MarshalException {
    super.serialize(instance, parent, ctx);
  }

  /**
   * Builds a fresh four-element array on each call, so a caller can change it without affecting
   * later calls. The values are T-DB, T-DB-SERVICE, T-INSTANCE-SERVICE and T-LAST, in that order.
   */
  public Facet[] _getFacets() {
    Facet[] facets = new Facet[4];

    facets[0] = new Facet("enumeration", "T-DB"); //$NON-NLS-1$ //$NON-NLS-2$

    facets[1] = new Facet("enumeration", "T-DB-SERVICE"); //$NON-NLS-1$ //$NON-NLS-2$

    facets[2] = new Facet("enumeration", "T-INSTANCE-SERVICE"); //$NON-NLS-1$ //$NON-NLS-2$

    facets[3] = new Facet("enumeration", "T-LAST"); //$NON-NLS-1$ //$NON-NLS-2$

    return facets;
  }

  public int _getTypeVariant() {
    return 0;
  }
}
