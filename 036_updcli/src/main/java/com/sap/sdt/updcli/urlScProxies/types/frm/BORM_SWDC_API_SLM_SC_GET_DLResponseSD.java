/*
 * Supplies static metadata for a generated complex type with a single field, ET_RESULT. That field
 * maps through getET_RESULT and setET_RESULT to a value of the types.ET_RESULT class, and it must
 * occur exactly once and may not be nil. The static block fills the field and attribute tables
 * when the class loads. The first _getFields call then combines them with the inherited field
 * descriptions through _insertFieldInfo and keeps the combined array from then on.
 */
package com.sap.sdt.updcli.urlScProxies.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class BORM_SWDC_API_SLM_SC_GET_DLResponseSD extends GeneratedComplexType {

  public String _d_originalUri(){ return "urn:sap-com:document:sap:rfc:functions"; }
  public String _d_originalLocalName(){ return ""; }

  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;

  static {
    initFields();
    initAttribs();
  }

  /**
   * The null check turns repeated calls into no-ops, so only the first run builds the empty array
   * and later readers share that one array.
   */
  private static synchronized void initAttribs(){
    if(ATTRIBUTEINFO != null) return; 
    ATTRIBUTEINFO = new AttributeInfo[0]; // no attributes
  }

  private static synchronized void initFields(){
    if(FIELDINFO != null) return; 
    FIELDINFO = new FieldInfo[1];

    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "ET_RESULT";
    FIELDINFO[0].fieldLocalName = "ET_RESULT";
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
    FIELDINFO[0].typeJavaName = "com.sap.sdt.updcli.urlScProxies.types.ET_RESULT";
    // This path into the schema locates the element's anonymous complex type, while typeUri gives
    // its namespace.
    FIELDINFO[0].typeLocalName = "/definitions/types/xsd:schema/xsd:element[2]/xsd:complexType/xsd:all/xsd:element/xsd:complexType";
    FIELDINFO[0].typeUri = "urn:sap-com:document:sap:rfc:functions";
    FIELDINFO[0].getterMethod = "getET_RESULT";
    FIELDINFO[0].setterMethod = "setET_RESULT";
    FIELDINFO[0].checkMethod = null; 
  }

  public int _getModelType(){ return  4; }

  private static boolean init = false;
  /**
   * init is static, so the merge happens once per class, not once per instance. Its result
   * replaces FIELDINFO for every later caller.
   */
  public synchronized FieldInfo[] _getFields(){
    if(!init){
      FieldInfo[] parent = super._getFields();
      FIELDINFO = _insertFieldInfo(parent, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
  }
  public int _getNumberOfFields(){ return FIELDINFO.length + super._getNumberOfFields(); }
  public AttributeInfo[] _getAttributes(){ return ATTRIBUTEINFO; }
  public int _getNumberOfAttributes(){ return ATTRIBUTEINFO.length; }
}
