/*
 * Describes a structure with two optional string elements, STCKNR and STCKNAMES, in the form
 * GeneratedComplexType expects. When the class loads, a static block fills a two-entry field array
 * and an empty attribute array. The first _getFields call merges the superclass fields in front
 * and stores the result for all later calls. Unlike the response descriptor, this one names a
 * schema type, BORM_S_API_4_A1S_DEST_STACK.
 */
package com.sap.sdt.updcli.a1sUpProxies.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class BORM_S_API_4_A1S_DEST_STACKSD extends GeneratedComplexType {
  public java.lang.String _d_originalUri() {return "urn:sap-com:document:sap:rfc:functions";}
  public java.lang.String _d_originalLocalName() {return "BORM_S_API_4_A1S_DEST_STACK";}
  private static com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[] ATTRIBUTEINFO;
  /**
   * Returns at once if the array already exists. The array stays empty because the structure
   * carries only elements, no attributes.
   */
  private static synchronized void initAttribs() {
    //initialize model-related info
    if (ATTRIBUTEINFO != null) return; 
    ATTRIBUTEINFO = new com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[0];
  }
  private static FieldInfo[] FIELDINFO;
  /**
   * The entries are filled by index, and that index order is the element order. Both entries map
   * to java.lang.String values.
   */
  private static synchronized void initFields() {
    //initialize model-related info
    if(FIELDINFO != null)return;
    FIELDINFO = new FieldInfo[2];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[1] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "STCKNR";
    FIELDINFO[0].fieldLocalName = "STCKNR";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "";
    FIELDINFO[0].isSoapArray = false;
    FIELDINFO[0].maxOccurs = 1;
    // minOccurs 0 with maxOccurs 1 makes each element optional, with at most one occurrence, so a
    // value may arrive without either element.
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "java.lang.String";
    // The type local names are schema paths to inline simple types, the first and second elements
    // of the sequence. They are not named types.
    FIELDINFO[0].typeLocalName = "/definitions/types/xsd:schema/xsd:complexType[2]/xsd:sequence/xsd:element[1]/xsd:simpleType";
    FIELDINFO[0].typeUri = "urn:sap-com:document:sap:rfc:functions";
    // The accessor names are given as strings, so they must match the value class's method names
    // exactly.
    FIELDINFO[0].getterMethod = "getSTCKNR";
    FIELDINFO[0].setterMethod = "setSTCKNR";
    FIELDINFO[0].checkMethod = null;
    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "STCKNAMES";
    FIELDINFO[1].fieldLocalName = "STCKNAMES";
    FIELDINFO[1].fieldModel = 1;
    FIELDINFO[1].fieldUri = "";
    FIELDINFO[1].isSoapArray = false;
    FIELDINFO[1].maxOccurs = 1;
    FIELDINFO[1].minOccurs = 0;
    FIELDINFO[1].nillable = false;
    FIELDINFO[1].soapArrayDimensions = 0;
    FIELDINFO[1].soapArrayItemTypeJavaName = null;
    FIELDINFO[1].soapArrayItemTypeLocalName = null;
    FIELDINFO[1].soapArrayItemTypeUri = null;
    FIELDINFO[1].typeJavaName = "java.lang.String";
    FIELDINFO[1].typeLocalName = "/definitions/types/xsd:schema/xsd:complexType[2]/xsd:sequence/xsd:element[2]/xsd:simpleType";
    FIELDINFO[1].typeUri = "urn:sap-com:document:sap:rfc:functions";
    FIELDINFO[1].getterMethod = "getSTCKNAMES";
    FIELDINFO[1].setterMethod = "setSTCKNAMES";
    FIELDINFO[1].checkMethod = null;
  }
  public int _getModelType() {
    return 3;
  }
  static {initFields(); initAttribs();}
  /**
   * Static and shared across instances, so the merge runs at most once per class load.
   */
  private static boolean init = false;
  /**
   * On the first call, the superclass descriptors are obtained and passed with this class's array
   * to _insertFieldInfo, and the result replaces FIELDINFO. Later calls skip the merge.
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
   * Adds the length of the current FIELDINFO array to the superclass field count.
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
