/*
 * Maps the ArrayOfCIMAttribute element in urn:SAPHostControl to a Java array of CIMAttribute,
 * carried as repeated item elements. The field descriptor and the empty attribute table are static
 * and are filled once when the class loads. They tell the GeneratedComplexType base the element
 * name, the item type and the getItem and setItem accessors. _getFields merges the superclass
 * descriptors into that table on its first call.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ArrayOfCIMAttribute extends GeneratedComplexType {

  public ArrayOfCIMAttribute() {
  }
  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }  
  public String _d_originalLocalName() {
    return "ArrayOfCIMAttribute";
  }
  private static AttributeInfo[] ATTRIBUTEINFO;
  private synchronized static void initAttribs() {
    if (ATTRIBUTEINFO != null) {
      return;
    }
    ATTRIBUTEINFO = new AttributeInfo[0];
  }
  private static FieldInfo[] FIELDINFO;
  private synchronized static void initFields() {
    if (FIELDINFO != null) {
      return;
    }
    FIELDINFO = new FieldInfo[1];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "Item";
    FIELDINFO[0].fieldLocalName = "item";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "";
    FIELDINFO[0].isSoapArray = false;
    // minOccurs 0 allows no items at all, maxOccurs Integer.MAX_VALUE leaves the count unbounded,
    // and nillable true admits nil entries.
    FIELDINFO[0].maxOccurs = Integer.MAX_VALUE;
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].nillable = true;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.CIMAttribute";
    FIELDINFO[0].typeLocalName = "CIMAttribute";
    FIELDINFO[0].typeUri = "urn:SAPHostControl";
    FIELDINFO[0].getterMethod = "getItem";
    FIELDINFO[0].setterMethod = "setItem";
    FIELDINFO[0].checkMethod = "hasItem";
  }
  public int _getModelType() {
    return 3;
  }
  /**
   * Defaults to an empty array, so a fresh instance reports zero items rather than null.
   */
  private CIMAttribute[] _f_Item = new CIMAttribute[0];
  public void setItem(CIMAttribute[] _Item) {
    _f_Item = _Item;
  }
  public CIMAttribute[] getItem() {
    return _f_Item;
  }
  static {
    // Executed at class load, so the descriptors exist before the first serialization reads them.
    initFields();
    initAttribs();
  }
  private static boolean init = false;
  public synchronized FieldInfo[] _getFields() {
    if (init == false) {
      // Only the first call, guarded by the shared init flag, combines the superclass descriptors
      // with the local one and stores the result back in FIELDINFO.
      FieldInfo[] supFields = super._getFields();
      FIELDINFO = _insertFieldInfo(supFields, FIELDINFO);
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
