/*
 * Maps the ArrayOfACOperationArguments element in urn:SAPHostControl: zero or more item children,
 * each an ACOperationArguments. The class-level descriptor tables are created once during class
 * loading and describe that single repeated element to the GeneratedComplexType base. _getFields
 * later merges in the superclass descriptors the first time it is called. Each instance carries
 * just the array of items.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ArrayOfACOperationArguments extends GeneratedComplexType {

  public ArrayOfACOperationArguments() {
  }
  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }  
  public String _d_originalLocalName() {
    return "ArrayOfACOperationArguments";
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
    // A single descriptor covers the whole content, because the items are one element name
    // repeated, not separate fields.
    FIELDINFO = new FieldInfo[1];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "Item";
    FIELDINFO[0].fieldLocalName = "item";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "";
    FIELDINFO[0].isSoapArray = false;
    // The upper bound of Integer.MAX_VALUE together with minOccurs 0 accepts any count of items,
    // and nillable true permits nil items.
    FIELDINFO[0].maxOccurs = Integer.MAX_VALUE;
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].nillable = true;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.ACOperationArguments";
    FIELDINFO[0].typeLocalName = "ACOperationArguments";
    FIELDINFO[0].typeUri = "urn:SAPHostControl";
    FIELDINFO[0].getterMethod = "getItem";
    FIELDINFO[0].setterMethod = "setItem";
    FIELDINFO[0].checkMethod = "hasItem";
  }
  public int _getModelType() {
    return 3;
  }
  /**
   * Initialised to length 0 so a new instance reads as an empty list, not as null, until setItem
   * replaces it.
   */
  private ACOperationArguments[] _f_Item = new ACOperationArguments[0];
  public void setItem(ACOperationArguments[] _Item) {
    _f_Item = _Item;
  }
  public ACOperationArguments[] getItem() {
    return _f_Item;
  }
  static {
    // Class loading fills the descriptor tables, and the null checks inside make later calls
    // harmless.
    initFields();
    initAttribs();
  }
  private static boolean init = false;
  public synchronized FieldInfo[] _getFields() {
    if (init == false) {
      // Runs once across all instances because init is static; the merged result replaces the
      // local table for every later caller.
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
