/*
 * Describes a response structure to the web-service encoding layer through GeneratedComplexType,
 * using two static arrays: one of field descriptors and one of attribute descriptors. The static
 * initializer builds both arrays when the class loads. On the first call, _getFields prepends the
 * superclass fields and keeps the merged array, and all later calls return that same merged array.
 * The structure has no attributes and two elements, each required exactly once and not nillable.
 */
package com.sap.sdt.updcli.a1sUpProxies.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class BORM_API_CE_GET_UPD_SW_VECTORResponseSD extends GeneratedComplexType {
  public java.lang.String _d_originalUri() {return "urn:sap-com:document:sap:rfc:functions";}
  public java.lang.String _d_originalLocalName() {return "";}
  private static com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[] ATTRIBUTEINFO;
  /**
   * The null guard makes repeated calls harmless. The array has length zero, so
   * _getNumberOfAttributes returns 0.
   */
  private static synchronized void initAttribs() {
    //initialize model-related info
    if (ATTRIBUTEINFO != null) return; 
    ATTRIBUTEINFO = new com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[0];
  }
  private static FieldInfo[] FIELDINFO;
  /**
   * Builds the two element descriptors in a fixed order: ES_DESTINATION_STACK first, then
   * ET_SOFTWARE_VECTOR. Both have minOccurs 1 and maxOccurs 1, meaning exactly one occurrence in
   * XML Schema terms.
   */
  private static synchronized void initFields() {
    //initialize model-related info
    if(FIELDINFO != null)return;
    FIELDINFO = new FieldInfo[2];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[1] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "ES_DESTINATION_STACK";
    FIELDINFO[0].fieldLocalName = "ES_DESTINATION_STACK";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "";
    FIELDINFO[0].isSoapArray = false;
    FIELDINFO[0].maxOccurs = 1;
    FIELDINFO[0].minOccurs = 1;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    // The first element uses a named schema type. The second element's type local name is a schema
    // path to an inline complex type rather than a type name.
    FIELDINFO[0].typeJavaName = "com.sap.sdt.updcli.a1sUpProxies.types.BORM_S_API_4_A1S_DEST_STACK";
    FIELDINFO[0].typeLocalName = "BORM_S_API_4_A1S_DEST_STACK";
    FIELDINFO[0].typeUri = "urn:sap-com:document:sap:rfc:functions";
    // Getter and setter names are plain strings, so renaming these accessors on the value class is
    // not caught by the compiler.
    FIELDINFO[0].getterMethod = "getES_DESTINATION_STACK";
    FIELDINFO[0].setterMethod = "setES_DESTINATION_STACK";
    FIELDINFO[0].checkMethod = null;
    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "ET_SOFTWARE_VECTOR";
    FIELDINFO[1].fieldLocalName = "ET_SOFTWARE_VECTOR";
    FIELDINFO[1].fieldModel = 1;
    FIELDINFO[1].fieldUri = "";
    FIELDINFO[1].isSoapArray = false;
    FIELDINFO[1].maxOccurs = 1;
    FIELDINFO[1].minOccurs = 1;
    FIELDINFO[1].nillable = false;
    FIELDINFO[1].soapArrayDimensions = 0;
    FIELDINFO[1].soapArrayItemTypeJavaName = null;
    FIELDINFO[1].soapArrayItemTypeLocalName = null;
    FIELDINFO[1].soapArrayItemTypeUri = null;
    FIELDINFO[1].typeJavaName = "com.sap.sdt.updcli.a1sUpProxies.types.ET_SOFTWARE_VECTOR";
    FIELDINFO[1].typeLocalName = "/definitions/types/xsd:schema/xsd:element[2]/xsd:complexType/xsd:all/xsd:element[2]/xsd:complexType";
    FIELDINFO[1].typeUri = "urn:sap-com:document:sap:rfc:functions";
    FIELDINFO[1].getterMethod = "getET_SOFTWARE_VECTOR";
    FIELDINFO[1].setterMethod = "setET_SOFTWARE_VECTOR";
    FIELDINFO[1].checkMethod = null;
  }
  public int _getModelType() {
    return 4;
  }
  static {initFields(); initAttribs();}
  /**
   * This flag is static and shared by all instances, so the parent merge in _getFields happens
   * once per class load.
   */
  private static boolean init = false;
  /**
   * After the first call, FIELDINFO no longer holds only this class's two descriptors but the
   * array returned by _insertFieldInfo. Every caller then receives that same array object.
   */
  public synchronized FieldInfo[] _getFields() {
    if (!init) {
      FieldInfo[] parent = super._getFields();
      FIELDINFO = _insertFieldInfo(parent, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
  }
  /**
   * Adds the length of FIELDINFO as stored at call time to the superclass field count.
   */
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
