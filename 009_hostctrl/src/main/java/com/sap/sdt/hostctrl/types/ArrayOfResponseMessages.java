/*
 * Holds a sequence of ResponseMessage values as the urn:SAPHostControl type
 * ArrayOfResponseMessages, with one repeated element item and no attributes. Static initialization
 * at class loading builds the one-entry FIELDINFO and the empty ATTRIBUTEINFO. The first call to
 * _getFields joins the superclass descriptors onto FIELDINFO and records this in the static init
 * flag, so the join happens once. _f_Item carries the values, handed in and out as the same array
 * by setItem and getItem.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ArrayOfResponseMessages extends GeneratedComplexType {
  
  public String _d_originalUri() {return "urn:SAPHostControl";}

  public String _d_originalLocalName() {return "ArrayOfResponseMessages";}

  private static AttributeInfo[] ATTRIBUTEINFO;
  
  private static synchronized void initAttribs() {
    if(ATTRIBUTEINFO != null) return;
    // No attributes are declared, so _getNumberOfAttributes returns 0.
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
    // Each item maps to the Java class ResponseMessage in this package, which is the element type
    // of _f_Item.
    FIELDINFO[fieldIndex].typeJavaName = "com.sap.sdt.hostctrl.types.ResponseMessage";
    FIELDINFO[fieldIndex].typeLocalName = "ResponseMessage";
    FIELDINFO[fieldIndex].typeUri = "urn:SAPHostControl";
    FIELDINFO[fieldIndex].getterMethod = "getItem";
    FIELDINFO[fieldIndex].setterMethod = "setItem";
    FIELDINFO[fieldIndex].checkMethod = "hasItem";
    fieldIndex++;
  }
  
  public int _getModelType() {return 3;} 
  
  private ResponseMessage[] _f_Item = new ResponseMessage[0];
  
  public void setItem(ResponseMessage[] _Item) {
    _f_Item = _Item;
    }
  
  public ResponseMessage[] getItem() {return _f_Item;}
  
  static {
    initFields();
    initAttribs();
  }
  
  private static boolean init = false;
  
  @Override
  public synchronized FieldInfo[] _getFields() {
    if(!init) {
      FieldInfo[] parent = super._getFields();
      // The array returned by _insertFieldInfo replaces FIELDINFO, so the static field shared by
      // all instances changes here.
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
