/*
 * Holds a sequence of Property values as the urn:SAPHostControl type ArrayOfProperty, with one
 * repeated element named item and no attributes. Class loading fills the static FIELDINFO and
 * ATTRIBUTEINFO arrays through initFields and initAttribs, whose null checks make any repeat call
 * a no-op. On the first _getFields call the superclass descriptors are joined to FIELDINFO, and
 * that stored result is reused after that. The items live in _f_Item.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ArrayOfProperty extends GeneratedComplexType {
  
  public String _d_originalUri() {return "urn:SAPHostControl";}

  public String _d_originalLocalName() {return "ArrayOfProperty";}

  private static AttributeInfo[] ATTRIBUTEINFO;
  
  private static synchronized void initAttribs() {
    if(ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[0];
  }                    
  
  private static FieldInfo[] FIELDINFO;
  
  private static synchronized void initFields() {
    // Returning early once the array exists keeps the descriptor built at class loading from being
    // replaced by a second build.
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
    // The item element may repeat up to Integer.MAX_VALUE times, and with minOccurs 0 and nillable
    // true it may be absent or nil.
    FIELDINFO[fieldIndex].maxOccurs = 2147483647;
    FIELDINFO[fieldIndex].minOccurs = 0;
    FIELDINFO[fieldIndex].nillable = true;
    FIELDINFO[fieldIndex].soapArrayDimensions = 0;
    FIELDINFO[fieldIndex].soapArrayItemTypeJavaName = null;
    FIELDINFO[fieldIndex].soapArrayItemTypeLocalName = null;
    FIELDINFO[fieldIndex].soapArrayItemTypeUri = null;
    FIELDINFO[fieldIndex].typeJavaName = "com.sap.sdt.hostctrl.types.Property";
    FIELDINFO[fieldIndex].typeLocalName = "Property";
    FIELDINFO[fieldIndex].typeUri = "urn:SAPHostControl";
    FIELDINFO[fieldIndex].getterMethod = "getItem";
    FIELDINFO[fieldIndex].setterMethod = "setItem";
    FIELDINFO[fieldIndex].checkMethod = "hasItem";
    fieldIndex++;
  }
  
  public int _getModelType() {return 3;} 
  
  /**
   * Empty by default; setItem can later replace it with any array, null included.
   */
  private Property[] _f_Item = new Property[0];
  
  public void setItem(Property[] _Item) {
    _f_Item = _Item;
    }
  
  public Property[] getItem() {return _f_Item;}
  
  static {
    initFields();
    initAttribs();
  }
  
  private static boolean init = false;
  
  @Override
  public synchronized FieldInfo[] _getFields() {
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
