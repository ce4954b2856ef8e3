/*
 * Supplies static metadata for a generated list type whose single field, Item, holds an array of
 * BOSFSWDC_S_API_SLC_PAT_INPUT entries. That field is bound to the element name item and accessed
 * through getItem and setItem. Class loading builds the one-entry field table and the empty
 * attribute table. The first _getFields call merges the parent's field descriptions into that
 * table and keeps the result.
 */
package com.sap.sdt.updcli.urlScProxies.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class IT_CVNR_PATSD extends GeneratedComplexType {

  public String _d_originalUri(){ return "urn:sap-com:document:sap:rfc:functions"; }
  public String _d_originalLocalName(){ return ""; }

  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;

  static {
    initFields();
    initAttribs();
  }

  /**
   * Guarded by the null check, so the empty attribute array is created once and shared.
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
    FIELDINFO[0].fieldJavaName = "Item";
    FIELDINFO[0].fieldLocalName = "item";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "";
    FIELDINFO[0].isSoapArray = false;
    // Integer.MAX_VALUE stands in for an unbounded upper limit on item elements, and minOccurs 0
    // permits an empty list.
    FIELDINFO[0].maxOccurs = 2147483647;
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    // The element type is an array of input entries, while typeLocalName names one entry's type.
    FIELDINFO[0].typeJavaName = "com.sap.sdt.updcli.urlScProxies.types.BOSFSWDC_S_API_SLC_PAT_INPUT[]";
    FIELDINFO[0].typeLocalName = "BOSFSWDC_S_API_SLC_PAT_INPUT";
    FIELDINFO[0].typeUri = "urn:sap-com:document:sap:rfc:functions";
    FIELDINFO[0].getterMethod = "getItem";
    FIELDINFO[0].setterMethod = "setItem";
    FIELDINFO[0].checkMethod = null; 
  }

  public int _getModelType(){ return  3; }

  private static boolean init = false;
  /**
   * The static init flag limits the merge to the first call across all instances.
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
