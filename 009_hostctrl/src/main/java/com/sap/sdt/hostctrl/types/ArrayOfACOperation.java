/*
 * Maps the ArrayOfACOperation element in urn:SAPHostControl to Java: a sequence of repeated item
 * elements, each an ACOperation. A one-entry static descriptor, built once at class load, gives
 * the GeneratedComplexType base the element name, the item type and the accessor names. On first
 * use, _getFields folds the superclass descriptors into it. An instance holds only the item array.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ArrayOfACOperation extends GeneratedComplexType {

  public ArrayOfACOperation() {
  }
  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }  
  public String _d_originalLocalName() {
    return "ArrayOfACOperation";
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
    // With minOccurs 0 and maxOccurs Integer.MAX_VALUE, item may repeat any number of times or be
    // absent, and nillable true lets a single item be sent as explicit nil.
    FIELDINFO[0].maxOccurs = Integer.MAX_VALUE;
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].nillable = true;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.ACOperation";
    FIELDINFO[0].typeLocalName = "ACOperation";
    FIELDINFO[0].typeUri = "urn:SAPHostControl";
    FIELDINFO[0].getterMethod = "getItem";
    FIELDINFO[0].setterMethod = "setItem";
    FIELDINFO[0].checkMethod = "hasItem";
  }
  public int _getModelType() {
    return 3;
  }
  /**
   * Starts as an empty array, not null, so getItem on a fresh instance returns length 0;
   * setItem(null) still stores null.
   */
  private ACOperation[] _f_Item = new ACOperation[0];
  public void setItem(ACOperation[] _Item) {
    _f_Item = _Item;
  }
  public ACOperation[] getItem() {
    return _f_Item;
  }
  static {
    // Runs at class load, so the descriptor tables exist before any instance reads them.
    initFields();
    initAttribs();
  }
  private static boolean init = false;
  public synchronized FieldInfo[] _getFields() {
    if (init == false) {
      // On the first call only, FIELDINFO is replaced by what _insertFieldInfo builds from the
      // superclass descriptors and the local one; the static init flag stops this from repeating.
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
