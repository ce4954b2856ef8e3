/*
 * Binds the request element of the CancelOperation call in the urn:SAPHostControl namespace to a
 * bean. It holds an operation id string, a type string and an OperationOptions object, all
 * required and not nillable. The class initializer builds the static element table, and _getFields
 * merges it with the parent's table on first use. Each setter stores its value and raises a has
 * flag, so unset and null elements stay apart.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

/**
 * Request element of CancelOperation; aType is a CancelOperationType (O-HARD, O-SOFT).
 */
public class CancelOperation extends GeneratedComplexType {

  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }

  public String _d_originalLocalName() {
    return "";
  }

  /**
   * Empty for every instance: the request carries no XML attributes.
   */
  private static AttributeInfo[] ATTRIBUTEINFO;

  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[0];
  }

  private static FieldInfo[] FIELDINFO;

  /**
   * Builds three entries in the element order aOperationID, aType, aOptions. A second call returns
   * early and keeps the array already there.
   */
  private static synchronized void initFields() {
    if (FIELDINFO != null) return;
    FIELDINFO = new FieldInfo[3];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "AOperationID";
    FIELDINFO[0].fieldLocalName = "aOperationID";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "";
    FIELDINFO[0].isSoapArray = false;
    FIELDINFO[0].maxOccurs = 1;
    // minOccurs 1 and nillable false mark aOperationID as required and never nil; the other two
    // entries use the same settings.
    FIELDINFO[0].minOccurs = 1;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "java.lang.String";
    FIELDINFO[0].typeLocalName = "string";
    FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[0].getterMethod = "getAOperationID";
    FIELDINFO[0].setterMethod = "setAOperationID";
    FIELDINFO[0].checkMethod = "hasAOperationID";
    FIELDINFO[1] = new FieldInfo();
    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "AType";
    FIELDINFO[1].fieldLocalName = "aType";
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
    // The Java side holds a plain String while the schema type is CancelOperationType in the
    // service namespace. setAType accepts any string, so the value is not checked against that
    // type here.
    FIELDINFO[1].typeJavaName = "java.lang.String";
    FIELDINFO[1].typeLocalName = "CancelOperationType";
    FIELDINFO[1].typeUri = "urn:SAPHostControl";
    FIELDINFO[1].getterMethod = "getAType";
    FIELDINFO[1].setterMethod = "setAType";
    FIELDINFO[1].checkMethod = "hasAType";
    FIELDINFO[2] = new FieldInfo();
    FIELDINFO[2].defaultValue = null;
    FIELDINFO[2].fieldJavaName = "AOptions";
    FIELDINFO[2].fieldLocalName = "aOptions";
    FIELDINFO[2].fieldModel = 1;
    FIELDINFO[2].fieldUri = "";
    FIELDINFO[2].isSoapArray = false;
    FIELDINFO[2].maxOccurs = 1;
    FIELDINFO[2].minOccurs = 1;
    FIELDINFO[2].nillable = false;
    FIELDINFO[2].soapArrayDimensions = 0;
    FIELDINFO[2].soapArrayItemTypeJavaName = null;
    FIELDINFO[2].soapArrayItemTypeLocalName = null;
    FIELDINFO[2].soapArrayItemTypeUri = null;
    // aOptions is a nested complex type, referenced here by its Java class name and by its schema
    // name.
    FIELDINFO[2].typeJavaName = "com.sap.sdt.hostctrl.types.OperationOptions";
    FIELDINFO[2].typeLocalName = "OperationOptions";
    FIELDINFO[2].typeUri = "urn:SAPHostControl";
    FIELDINFO[2].getterMethod = "getAOptions";
    FIELDINFO[2].setterMethod = "setAOptions";
    FIELDINFO[2].checkMethod = "hasAOptions";
  }

  public int _getModelType() {
    return 3;
  }

  /**
   * Stores the id and raises its has flag, which stays true even for null. The flag is the only
   * record that the element was given.
   */
  public void setAOperationID(String _AOperationID) {
    _f_AOperationID = _AOperationID;
    _f_hasAOperationID = true;
  }

  public String getAOperationID() {
    return _f_AOperationID;
  }

  public boolean hasAOperationID() {
    return _f_hasAOperationID;
  }

  public void setAType(String _AType) {
    _f_AType = _AType;
    _f_hasAType = true;
  }

  public String getAType() {
    return _f_AType;
  }

  public boolean hasAType() {
    return _f_hasAType;
  }

  /**
   * Keeps the caller's object itself; no copy is made.
   */
  public void setAOptions(OperationOptions _AOptions) {
    _f_AOptions = _AOptions;
    _f_hasAOptions = true;
  }

  public OperationOptions getAOptions() {
    return _f_AOptions;
  }

  public boolean hasAOptions() {
    return _f_hasAOptions;
  }

  static {
    // Runs when the class is initialised. The later init = false initializer runs after it in
    // textual order and is not affected by it.
    initFields();
    initAttribs();
  }

  private String _f_AOperationID;
  private boolean _f_hasAOperationID;
  private String _f_AType;
  private boolean _f_hasAType;
  private OperationOptions _f_AOptions;
  private boolean _f_hasAOptions;

  private static boolean init = false;

  /**
   * On the first call, FIELDINFO becomes the result of _insertFieldInfo on the parent's fields and
   * these three. Because init is static, every later call on any instance returns that array.
   */
  public synchronized FieldInfo[] _getFields() {
    if (!init) {
      FieldInfo[] parentFI = super._getFields();
      FIELDINFO = _insertFieldInfo(parentFI, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
  }

  /**
   * Sum of the current FIELDINFO length and the parent's field count.
   */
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
