/*
 * Serializes and deserializes the ACOperationCode simple type, a string in the urn:SAPHostControl
 * namespace. Each serialize and deserialize overload hands straight to StringSD and returns its
 * result unchanged, so all text handling belongs to the base class. This type adds only its own
 * name and namespace and a list of five enumeration facets naming the permitted codes.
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

public class ACOperationCode extends StringSD {

  public ACOperationCode() {
    super();
  }

  
  public String _d_originalLocalName() {
    return "ACOperationCode";
  }
  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }
  
  /**
   * The overloads for a raw string, a token reader and a DOM node all return what the base
   * produced, with no check of the value against the facets below.
   */
  public Object deserialize(String _s, SOAPDeserializationContext _dctx, Class _clazz) throws UnmarshalException {
    Object _ret = super.deserialize(_s, _dctx, _clazz);
    return _ret;
  }
  
  public Object deserialize(XMLTokenReader _reader, SOAPDeserializationContext _dctx, Class _clazz) throws UnmarshalException {
    Object _ret = super.deserialize(_reader, _dctx, _clazz);
    return _ret;
  }
  
  public Object deserialize(Node _node, SOAPDeserializationContext _dctx, Class _clazz) throws UnmarshalException {
    Object _ret = super.deserialize(_node, _dctx, _clazz);
    return _ret;
  }
  
  /**
   * Serialization likewise passes through unchanged, whether the target is a returned string, a
   * token writer or a DOM node.
   */
  public String serialize(Object _object, SOAPSerializationContext _ctx) throws MarshalException {
    return super.serialize(_object, _ctx);
  }
  
  public void serialize(Object _object, XMLTokenWriter _writer, SOAPSerializationContext _ctx) throws MarshalException, IOException {
    super.serialize(_object, _writer, _ctx);
  }
  
  public void serialize(Object _object, Node _node, SOAPSerializationContext _ctx) throws MarshalException {
    super.serialize(_object, _node, _ctx);
  }
                
    public Facet[] _getFacets() {
      // A fresh five-entry array is built on every call, so a caller that modifies the returned
      // array does not affect later calls.
      Facet[] _facets = new Facet[5];
      _facets[0] = new Facet("enumeration", "AC-OP-MOUNT");
      _facets[1] = new Facet("enumeration", "AC-OP-UMOUNT");
      _facets[2] = new Facet("enumeration", "AC-OP-IFUP");
      _facets[3] = new Facet("enumeration", "AC-OP-IFDOWN");
      _facets[4] = new Facet("enumeration", "AC-OP-LAST");
      return _facets;
    }
  
    public int _getTypeVariant() {
      return 0;
    }
    
  

}
