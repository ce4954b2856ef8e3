/*
 * Describes a complex type with two required elements: an InstanceServiceOperation in aOperation
 * and an OperationOptions in aOptions. The static initializer fills a two-entry FieldInfo table
 * and an empty attribute table. The encoding framework reads these through _getFields and
 * _getAttributes and moves values through the getter and setter names stored in each descriptor.
 * The values sit in plain fields with no presence flags, so an element that was never set reads as
 * null.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class CallServiceOperation extends GeneratedComplexType {

  public String _d_originalUri() {
     return "urn:SAPHostControl";
  }

  public String _d_originalLocalName() {
     return "";
  }

  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;

  private static synchronized void initAttribs() {
     if (ATTRIBUTEINFO != null) return;
     ATTRIBUTEINFO = new AttributeInfo[0];
     
  }

  private static synchronized void initFields() {
     if (FIELDINFO != null) return;
     // Two descriptors in element order: aOperation first, then aOptions.
     FIELDINFO = new FieldInfo[2];
     FIELDINFO[0] = new FieldInfo();
     FIELDINFO[1] = new FieldInfo();
     FIELDINFO[0].defaultValue = null;
     FIELDINFO[0].fieldJavaName = "AOperation";
     FIELDINFO[0].fieldLocalName = "aOperation";
     FIELDINFO[0].fieldModel = 1;
     FIELDINFO[0].fieldUri = "";
     FIELDINFO[0].isSoapArray = false;
     FIELDINFO[0].maxOccurs = 1;
     // With minOccurs 1 and nillable false, the element is required and may not be sent as nil.
     FIELDINFO[0].minOccurs = 1;
     FIELDINFO[0].nillable = false;
     FIELDINFO[0].soapArrayDimensions = 0;
     FIELDINFO[0].soapArrayItemTypeJavaName = null;
     FIELDINFO[0].soapArrayItemTypeLocalName = null;
     FIELDINFO[0].soapArrayItemTypeUri = null;
     // A single InstanceServiceOperation object, not an array, so the array-related settings stay
     // at false, zero and null.
     FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.InstanceServiceOperation";
     FIELDINFO[0].typeLocalName = "InstanceServiceOperation";
     FIELDINFO[0].typeUri = "urn:SAPHostControl";
     FIELDINFO[0].getterMethod = "getAOperation";
     FIELDINFO[0].setterMethod = "setAOperation";
     FIELDINFO[0].checkMethod = "hasAOperation";
     
     FIELDINFO[1].defaultValue = null;
     FIELDINFO[1].fieldJavaName = "AOptions";
     FIELDINFO[1].fieldLocalName = "aOptions";
     FIELDINFO[1].fieldModel = 1;
     FIELDINFO[1].fieldUri = "";
     FIELDINFO[1].isSoapArray = false;
     FIELDINFO[1].maxOccurs = 1;
     FIELDINFO[1].minOccurs = 1;
     FIELDINFO[1].nillable = false;
     FIELDINFO[1].soapArrayDimensions = 0;
     FIELDINFO[1].soapArrayItemTypeJavaName = null;
     FIELDINFO[1].soapArrayItemTypeLocalName = null;
     FIELDINFO[1].soapArrayItemTypeUri = null;
     // The second element likewise holds one object, of type OperationOptions.
     FIELDINFO[1].typeJavaName = "com.sap.sdt.hostctrl.types.OperationOptions";
     FIELDINFO[1].typeLocalName = "OperationOptions";
     FIELDINFO[1].typeUri = "urn:SAPHostControl";
     FIELDINFO[1].getterMethod = "getAOptions";
     FIELDINFO[1].setterMethod = "setAOptions";
     FIELDINFO[1].checkMethod = "hasAOptions";
     
  }

  static { initFields(); initAttribs();}

  public int _getModelType() {
     return 3;
  }

  /**
   * Null until setAOperation is called.
   */
  private InstanceServiceOperation _f_AOperation;

  public void setAOperation(InstanceServiceOperation _AOperation) {
     _f_AOperation = _AOperation;
  } 

  public InstanceServiceOperation getAOperation() {
     return _f_AOperation;
  }

  /**
   * Null until setAOptions is called.
   */
  private OperationOptions _f_AOptions;

  public void setAOptions(OperationOptions _AOptions) {
     _f_AOptions = _AOptions;
  } 

  public OperationOptions getAOptions() {
     return _f_AOptions;
  }

  /**
   * Makes the superclass merge in _getFields happen only once; the method is synchronized so
   * concurrent first calls do not both merge.
   */
  private static boolean init = false;

  public synchronized FieldInfo[] _getFields() {
    if (!init) {
      FieldInfo[] parent = super._getFields();
      // From here on, FIELDINFO holds what _insertFieldInfo builds from the superclass descriptors
      // and this class's two.
      FIELDINFO = _insertFieldInfo(parent, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
  }

  public int _getNumberOfFields() {
    // Adds the superclass field count to the length of this class's FIELDINFO.
    return FIELDINFO.length + super._getNumberOfFields();
  }

  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }

  public int _getNumberOfAttributes() {
    // Always 0, because ATTRIBUTEINFO is created empty.
    return ATTRIBUTEINFO.length;
  }

}
