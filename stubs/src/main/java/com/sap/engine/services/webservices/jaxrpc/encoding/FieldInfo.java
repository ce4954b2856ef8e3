// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): field
// descriptor that generated serialization classes (types/frm/*SD) fill in. The stand-in's SOAP
// binding reads fieldLocalName, getterMethod, setterMethod and typeJavaName from it.
package com.sap.engine.services.webservices.jaxrpc.encoding;

public class FieldInfo {
  public String defaultValue;
  public String fieldJavaName;
  public String fieldLocalName;
  public int fieldModel;
  public String fieldUri;
  public boolean isSoapArray;
  public int maxOccurs;
  public int minOccurs;
  public boolean nillable;
  public int soapArrayDimensions;
  public String soapArrayItemTypeJavaName;
  public String soapArrayItemTypeLocalName;
  public String soapArrayItemTypeUri;
  public String typeJavaName;
  public String typeLocalName;
  public String typeUri;
  public String getterMethod;
  public String setterMethod;
  public String checkMethod;
}
