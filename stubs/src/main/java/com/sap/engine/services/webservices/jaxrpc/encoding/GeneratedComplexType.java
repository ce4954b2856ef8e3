// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): base class of
// the generated serialization descriptors (types/frm/<Type>SD). A descriptor names the XML
// elements of one bean type and the bean methods that read and write them; the stand-in's SOAP
// binding (espbase.client.bindings.SoapHttpBinding) uses them to build and read messages.
package com.sap.engine.services.webservices.jaxrpc.encoding;

public abstract class GeneratedComplexType {

  /** Namespace of the XML type. */
  public abstract String _d_originalUri();

  /** Local name of the XML type ("" for an anonymous type). */
  public abstract String _d_originalLocalName();

  /** Content model of the type as the generator wrote it. */
  public abstract int _getModelType();

  public abstract AttributeInfo[] _getAttributes();

  public abstract int _getNumberOfAttributes();

  /** Fields inherited from the base type: none at the root. */
  public FieldInfo[] _getFields() {
    return new FieldInfo[0];
  }

  public int _getNumberOfFields() {
    return 0;
  }

  /** Joins the inherited fields and the type's own fields, inherited ones first. */
  protected static FieldInfo[] _insertFieldInfo(FieldInfo[] parent, FieldInfo[] own) {
    FieldInfo[] all = new FieldInfo[parent.length + own.length];
    System.arraycopy(parent, 0, all, 0, parent.length);
    System.arraycopy(own, 0, all, parent.length, own.length);
    return all;
  }
}
