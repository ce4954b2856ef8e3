/*
 * Describes the input-side list type whose one element, item, carries
 * BORM_S_SWDC_API_SLM_PAT_INPUT records mapped to an array through getItem and setItem. It follows
 * the same pattern as ET_RESULTSD. Static tables are built once when the class loads, guarded by
 * null checks in initFields and initAttribs. They are then merged with the superclass fields on
 * the first _getFields call.
 */
package com.sap.sdt.updcli.urlSpProxies.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

/**
 * Helper class for the web service client runtime.
 */
public class IT_CVNR_PATSD extends GeneratedComplexType  {

  public String _d_originalUri() {  return "urn:sap-com:document:sap:rfc:functions"; }
  public String _d_originalLocalName() { return ""; }
  
  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;

  private static synchronized void initAttribs()
  {
    if (ATTRIBUTEINFO != null) 
      return;
    ATTRIBUTEINFO = new AttributeInfo[0];
  }

  private static synchronized void initFields()
  {
    // The null check makes a second call a no-op, so the table from the static block is never
    // rebuilt.
    if (FIELDINFO != null) 
      return;
    FIELDINFO = new FieldInfo[1];

    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName ="Item";
    FIELDINFO[0].fieldLocalName ="item";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri ="";
    FIELDINFO[0].isSoapArray = false;
    // The element is optional and unbounded: zero input records is valid, and the array type holds
    // any number of them.
    FIELDINFO[0].maxOccurs = Integer.MAX_VALUE;
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName ="com.sap.sdt.updcli.urlSpProxies.types.BORM_S_SWDC_API_SLM_PAT_INPUT[]";
    FIELDINFO[0].typeLocalName ="BORM_S_SWDC_API_SLM_PAT_INPUT";
    FIELDINFO[0].typeUri ="urn:sap-com:document:sap:rfc:functions";
    FIELDINFO[0].getterMethod ="getItem";
    FIELDINFO[0].setterMethod ="setItem";
    FIELDINFO[0].checkMethod = null;

  }

  public int _getModelType() {
    return 3;
  }

  static {
    initFields();
    initAttribs();
  }

  /**
   * This flag is static, so it is shared by every instance. It is set after the first merge so
   * that later _getFields calls skip _insertFieldInfo.
   */
  private static boolean init = false;

  public synchronized FieldInfo[] _getFields() {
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

  /**
   * Returns the empty array built in initAttribs, because the type has no XML attributes.
   */
  public AttributeInfo[] _getAttributes() { return ATTRIBUTEINFO; }

  public int _getNumberOfAttributes() { return ATTRIBUTEINFO.length; }

}
