/*
 * Maps the ArrayOfCIMObject element in urn:SAPHostControl: a list of CIMObject values, each
 * written as an item element. Static descriptors prepared once during class loading describe that
 * repeated element to the GeneratedComplexType base, including its type and accessor method names.
 * The first _getFields call folds the superclass descriptors into them. The instance state is only
 * the item array.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ArrayOfCIMObject extends GeneratedComplexType {

  public ArrayOfCIMObject() {
  }
  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }  
  public String _d_originalLocalName() {
    return "ArrayOfCIMObject";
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
    // Any number of item elements is accepted, from none (minOccurs 0) up to Integer.MAX_VALUE,
    // and nillable true allows a nil item.
    FIELDINFO[0].maxOccurs = Integer.MAX_VALUE;
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].nillable = true;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.CIMObject";
    FIELDINFO[0].typeLocalName = "CIMObject";
    FIELDINFO[0].typeUri = "urn:SAPHostControl";
    FIELDINFO[0].getterMethod = "getItem";
    FIELDINFO[0].setterMethod = "setItem";
    FIELDINFO[0].checkMethod = "hasItem";
  }
  public int _getModelType() {
    return 3;
  }
  /**
   * Begins as a zero-length array, so getItem never returns null unless setItem was given null.
   */
  private CIMObject[] _f_Item = new CIMObject[0];
  public void setItem(CIMObject[] _Item) {
    _f_Item = _Item;
  }
  public CIMObject[] getItem() {
    return _f_Item;
  }
  static {
    // Class loading fills both tables once; the null guards inside make repeat calls no-ops.
    initFields();
    initAttribs();
  }
  private static boolean init = false;
  public synchronized FieldInfo[] _getFields() {
    if (init == false) {
      // Performed on the first call only: the local descriptor is combined with the superclass
      // ones via _insertFieldInfo, and the result becomes the shared FIELDINFO.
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
