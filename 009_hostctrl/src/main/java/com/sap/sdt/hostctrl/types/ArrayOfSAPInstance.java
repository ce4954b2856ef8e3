/*
 * Holds a sequence of SAPInstance values as the urn:SAPHostControl type ArrayOfSAPInstance, with
 * one repeated element named item and no attributes. initFields and initAttribs run from the
 * static initializer and build the descriptor arrays once per class. _getFields merges the
 * superclass descriptors into FIELDINFO on its first call and returns the stored array afterwards.
 * The values are kept in _f_Item, set and read as one array through setItem and getItem.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ArrayOfSAPInstance extends GeneratedComplexType {
  
  public String _d_originalUri() {return "urn:SAPHostControl";}

  public String _d_originalLocalName() {return "ArrayOfSAPInstance";}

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
    // Integer.MAX_VALUE as the upper bound, together with minOccurs 0, lets the list hold anywhere
    // from no items up to int range.
    FIELDINFO[fieldIndex].maxOccurs = 2147483647;
    FIELDINFO[fieldIndex].minOccurs = 0;
    FIELDINFO[fieldIndex].nillable = true;
    FIELDINFO[fieldIndex].soapArrayDimensions = 0;
    FIELDINFO[fieldIndex].soapArrayItemTypeJavaName = null;
    FIELDINFO[fieldIndex].soapArrayItemTypeLocalName = null;
    FIELDINFO[fieldIndex].soapArrayItemTypeUri = null;
    FIELDINFO[fieldIndex].typeJavaName = "com.sap.sdt.hostctrl.types.SAPInstance";
    FIELDINFO[fieldIndex].typeLocalName = "SAPInstance";
    FIELDINFO[fieldIndex].typeUri = "urn:SAPHostControl";
    FIELDINFO[fieldIndex].getterMethod = "getItem";
    FIELDINFO[fieldIndex].setterMethod = "setItem";
    FIELDINFO[fieldIndex].checkMethod = "hasItem";
    fieldIndex++;
  }
  
  public int _getModelType() {return 3;} 
  
  /**
   * Zero-length by default, so getItem never returns null unless setItem was given null.
   */
  private SAPInstance[] _f_Item = new SAPInstance[0];
  
  public void setItem(SAPInstance[] _Item) {
    // The reference is stored directly, so the caller and this object share one array.
    _f_Item = _Item;
    }
  
  public SAPInstance[] getItem() {return _f_Item;}
  
  static {
    initFields();
    initAttribs();
  }
  
  private static boolean init = false;
  
  @Override
  public synchronized FieldInfo[] _getFields() {
    if(!init) {
      FieldInfo[] parent = super._getFields();
      // Captured before FIELDINFO is replaced, so the superclass descriptors feed into the merged
      // array.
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
