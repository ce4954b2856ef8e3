/*
 * Holds a sequence of DatabaseComponent values as the complex type ArrayOfDatabaseComponent in the
 * urn:SAPHostControl namespace, described by one repeated element named item and no attributes.
 * Loading the class runs initFields and initAttribs, which each fill a static descriptor array
 * once. The first _getFields call combines the superclass field descriptors with the local one.
 * The values sit in _f_Item and pass only through setItem and getItem.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ArrayOfDatabaseComponent extends GeneratedComplexType {
  
  public String _d_originalUri() {return "urn:SAPHostControl";}

  public String _d_originalLocalName() {return "ArrayOfDatabaseComponent";}

  private static AttributeInfo[] ATTRIBUTEINFO;
  
  private static synchronized void initAttribs() {
    if(ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[0];
  }                    
  
  private static FieldInfo[] FIELDINFO;
  
  private static synchronized void initFields() {
    if(FIELDINFO != null) return;
    FIELDINFO = new FieldInfo[1];
    int fieldIndex = 0;
    // field #0
    FIELDINFO[fieldIndex] = new FieldInfo();
    FIELDINFO[fieldIndex].defaultValue = null;
    FIELDINFO[fieldIndex].fieldJavaName = "Item";
    FIELDINFO[fieldIndex].fieldLocalName = "item";
    FIELDINFO[fieldIndex].fieldModel = 1;
    FIELDINFO[fieldIndex].fieldUri = "";
    FIELDINFO[fieldIndex].isSoapArray = false;
    // 2147483647 is Integer.MAX_VALUE, so the number of item elements is limited only by int
    // range, and with minOccurs 0 the sequence may be empty.
    FIELDINFO[fieldIndex].maxOccurs = 2147483647;
    FIELDINFO[fieldIndex].minOccurs = 0;
    FIELDINFO[fieldIndex].nillable = true;
    FIELDINFO[fieldIndex].soapArrayDimensions = 0;
    FIELDINFO[fieldIndex].soapArrayItemTypeJavaName = null;
    FIELDINFO[fieldIndex].soapArrayItemTypeLocalName = null;
    FIELDINFO[fieldIndex].soapArrayItemTypeUri = null;
    FIELDINFO[fieldIndex].typeJavaName = "com.sap.sdt.hostctrl.types.DatabaseComponent";
    FIELDINFO[fieldIndex].typeLocalName = "DatabaseComponent";
    FIELDINFO[fieldIndex].typeUri = "urn:SAPHostControl";
    FIELDINFO[fieldIndex].getterMethod = "getItem";
    FIELDINFO[fieldIndex].setterMethod = "setItem";
    FIELDINFO[fieldIndex].checkMethod = "hasItem";
    fieldIndex++;
  }
  
  public int _getModelType() {return 3;} 
  
  /**
   * Starts as a zero-length array, so getItem on a new object returns an empty array, not null.
   */
  private DatabaseComponent[] _f_Item = new DatabaseComponent[0];
  
  public void setItem(DatabaseComponent[] _Item) {
    // Keeps the caller's array itself, not a copy, so later changes to it show through getItem;
    // null is stored as given.
    _f_Item = _Item;
    }
  
  public DatabaseComponent[] getItem() {return _f_Item;}
  
  static {
    initFields();
    initAttribs();
  }
  
  private static boolean init = false;
  
  @Override
  public synchronized FieldInfo[] _getFields() {
    // The static flag makes later calls skip the merge and return the stored array.
    if(!init) {
      FieldInfo[] parent = super._getFields();
      FIELDINFO = _insertFieldInfo(parent, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
  }
  
  @Override
  public int _getNumberOfFields() {
    return FIELDINFO.length + super._getNumberOfFields();
  }

  public AttributeInfo[] _getAttributes() {return ATTRIBUTEINFO;}

  public int _getNumberOfAttributes() {return ATTRIBUTEINFO.length;}
}
