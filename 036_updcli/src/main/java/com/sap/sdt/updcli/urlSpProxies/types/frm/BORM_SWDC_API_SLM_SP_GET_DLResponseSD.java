/*
 * Describes the single element ET_RESULT of a response type so the SOAP encoding runtime can read
 * and write it through the named getter and setter. The static initializer fills the field and
 * attribute tables once when the class loads. On its first call, _getFields passes the superclass
 * fields and this table to _insertFieldInfo and keeps the result. The attribute methods read the
 * same static array.
 */
package com.sap.sdt.updcli.urlSpProxies.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

/**
 * Helper class for the web service client runtime.
 */
public class BORM_SWDC_API_SLM_SP_GET_DLResponseSD extends GeneratedComplexType  {

  public String _d_originalUri() {  return "urn:sap-com:document:sap:rfc:functions"; }
  public String _d_originalLocalName() { return ""; }
  
  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;

  private static synchronized void initAttribs()
  {
    if (ATTRIBUTEINFO != null) 
      return;
    // No XML attributes are described, so _getAttributes returns an empty array and
    // _getNumberOfAttributes gives 0.
    ATTRIBUTEINFO = new AttributeInfo[0];
  }

  private static synchronized void initFields()
  {
    if (FIELDINFO != null) 
      return;
    FIELDINFO = new FieldInfo[1];

    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName ="ET_RESULT";
    FIELDINFO[0].fieldLocalName ="ET_RESULT";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri ="";
    FIELDINFO[0].isSoapArray = false;
    FIELDINFO[0].maxOccurs = 1;
    // minOccurs and maxOccurs are both 1 and nillable is false, so ET_RESULT must appear exactly
    // once and can never be nil.
    FIELDINFO[0].minOccurs = 1;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName ="com.sap.sdt.updcli.urlSpProxies.types.ET_RESULT";
    FIELDINFO[0].typeLocalName ="/definitions/types/xsd:schema/xsd:element[2]/xsd:complexType/xsd:all/xsd:element/xsd:complexType";
    FIELDINFO[0].typeUri ="urn:sap-com:document:sap:rfc:functions";
    FIELDINFO[0].getterMethod ="getET_RESULT";
    FIELDINFO[0].setterMethod ="setET_RESULT";
    FIELDINFO[0].checkMethod = null;

  }

  public int _getModelType() {
    // Returns the fixed model code 4, where the two list descriptors ET_RESULTSD and IT_CVNR_PATSD
    // return 3.
    return 4;
  }

  static {
    initFields();
    initAttribs();
  }

  private static boolean init = false;

  public synchronized FieldInfo[] _getFields() {
    // The static init flag makes the merge run only on the first call; later calls return the
    // stored array without calling _insertFieldInfo again.
    if (!init) {
      FieldInfo[] allFields = super._getFields();
      FIELDINFO = _insertFieldInfo(allFields, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
  }

  public int _getNumberOfFields() {
    return FIELDINFO.length + super._getNumberOfFields();
  }

  public AttributeInfo[] _getAttributes() { return ATTRIBUTEINFO; }

  public int _getNumberOfAttributes() { return ATTRIBUTEINFO.length; }

}
