/*
 * Describes a list wrapper holding a repeated element named item, whose Java side is an array of
 * BORM_S_API_4_A1S_SW_VECTOR. The static block builds a one-entry field array and an empty
 * attribute array when the class loads. The first _getFields call merges the superclass fields in
 * and keeps that merged array.
 */
package com.sap.sdt.updcli.a1sUpProxies.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ET_SOFTWARE_VECTORSD extends GeneratedComplexType {
  public java.lang.String _d_originalUri() {return "urn:sap-com:document:sap:rfc:functions";}
  public java.lang.String _d_originalLocalName() {return "";}
  private static com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[] ATTRIBUTEINFO;
  private static synchronized void initAttribs() {
    //initialize model-related info
    if (ATTRIBUTEINFO != null) return; 
    ATTRIBUTEINFO = new com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[0];
  }
  private static FieldInfo[] FIELDINFO;
  private static synchronized void initFields() {
    //initialize model-related info
    if(FIELDINFO != null)return;
    // There is a single descriptor, so the wrapper carries exactly one kind of child element.
    FIELDINFO = new FieldInfo[1];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    // The Java name is capitalised while the XML local name is lowercase, which is why the
    // accessor names are getItem and setItem.
    FIELDINFO[0].fieldJavaName = "Item";
    FIELDINFO[0].fieldLocalName = "item";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "";
    FIELDINFO[0].isSoapArray = false;
    // maxOccurs of Integer.MAX_VALUE with minOccurs 0 allows any number of item elements,
    // including none.
    FIELDINFO[0].maxOccurs = Integer.MAX_VALUE;
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    // The brackets in the Java type name mark an array, so the repeated elements map to one array
    // value rather than to separate fields.
    FIELDINFO[0].typeJavaName = "com.sap.sdt.updcli.a1sUpProxies.types.BORM_S_API_4_A1S_SW_VECTOR[]";
    FIELDINFO[0].typeLocalName = "BORM_S_API_4_A1S_SW_VECTOR";
    FIELDINFO[0].typeUri = "urn:sap-com:document:sap:rfc:functions";
    FIELDINFO[0].getterMethod = "getItem";
    FIELDINFO[0].setterMethod = "setItem";
    FIELDINFO[0].checkMethod = null;
  }
  public int _getModelType() {
    return 3;
  }
  static {initFields(); initAttribs();}
  private static boolean init = false;
  /**
   * On the first call, FIELDINFO is replaced by the merge of the superclass descriptors with this
   * class's one entry, and later calls return that stored array.
   */
  public synchronized FieldInfo[] _getFields() {
    if (!init) {
      FieldInfo[] parent = super._getFields();
      FIELDINFO = _insertFieldInfo(parent, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
  }
  public int _getNumberOfFields() {
    return FIELDINFO.length + super._getNumberOfFields();
  }
  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }
  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }
}
