/*
 * Holds a sequence of InstanceOptionsFlags values from the urn:SAPHostControl namespace as plain
 * Java strings, under the type name ArrayOfInstanceOptionsFlags, with one repeated element item
 * and no attributes. The static initializer builds FIELDINFO and ATTRIBUTEINFO when the class
 * loads. The first _getFields call then adds the superclass descriptors. Values are held in
 * _f_Item and read or replaced through getItem and setItem.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ArrayOfInstanceOptionsFlags extends GeneratedComplexType {
  
  public String _d_originalUri() {return "urn:SAPHostControl";}

  public String _d_originalLocalName() {return "ArrayOfInstanceOptionsFlags";}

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
    FIELDINFO[fieldIndex].maxOccurs = 2147483647;
    FIELDINFO[fieldIndex].minOccurs = 0;
    FIELDINFO[fieldIndex].nillable = true;
    FIELDINFO[fieldIndex].soapArrayDimensions = 0;
    FIELDINFO[fieldIndex].soapArrayItemTypeJavaName = null;
    FIELDINFO[fieldIndex].soapArrayItemTypeLocalName = null;
    FIELDINFO[fieldIndex].soapArrayItemTypeUri = null;
    // The schema item type is InstanceOptionsFlags, but the Java side maps it to java.lang.String,
    // which is why _f_Item is a String array.
    FIELDINFO[fieldIndex].typeJavaName = "java.lang.String";
    FIELDINFO[fieldIndex].typeLocalName = "InstanceOptionsFlags";
    FIELDINFO[fieldIndex].typeUri = "urn:SAPHostControl";
    FIELDINFO[fieldIndex].getterMethod = "getItem";
    FIELDINFO[fieldIndex].setterMethod = "setItem";
    FIELDINFO[fieldIndex].checkMethod = "hasItem";
    fieldIndex++;
  }
  
  public int _getModelType() {return 3;} 
  
  /**
   * Defaults to an empty array, so a new object reports zero items instead of null.
   */
  private String[] _f_Item = new String[0];
  
  public void setItem(String[] _Item) {
    // Stores the array reference as passed, so changes the caller makes to it afterwards are seen
    // by getItem.
    _f_Item = _Item;
    }
  
  public String[] getItem() {return _f_Item;}
  
  static {
    initFields();
    initAttribs();
  }
  
  private static boolean init = false;
  
  @Override
  public synchronized FieldInfo[] _getFields() {
    // The flag is static, so once the parent descriptors have been merged, later calls on any
    // instance return the stored array.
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
