/*
 * Binds a complex type of the urn:SAPHostControl namespace, with two optional string elements mKey
 * and mValue, to a bean that the GeneratedComplexType superclass serializes. The class initializer
 * builds static field and attribute tables once, and _getFields merges the parent's table into the
 * field table on first use. Setters raise a has flag, so a caller can tell an element never set
 * from one set to null.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

/**
 * One argument of an adaptive computing operation: key and value.
 */
public class ACOperationArguments extends GeneratedComplexType {

  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }

  public String _d_originalLocalName() {
    return "ACOperationArguments";
  }

  private static AttributeInfo[] ATTRIBUTEINFO;

  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[0];
  }

  private static FieldInfo[] FIELDINFO;

  /**
   * Each FieldInfo describes one element, and its index fixes that element's position in the
   * table.
   */
  private static synchronized void initFields() {
    if (FIELDINFO != null) return;
    FIELDINFO = new FieldInfo[2];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "MKey";
    FIELDINFO[0].fieldLocalName = "mKey";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "";
    FIELDINFO[0].isSoapArray = false;
    FIELDINFO[0].maxOccurs = 1;
    // minOccurs 0 and nillable true let mKey be left out or sent as nil; mValue below repeats
    // these settings.
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].nillable = true;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "java.lang.String";
    FIELDINFO[0].typeLocalName = "string";
    FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    // These three strings name the accessor methods below by their exact spelling, so renaming a
    // method means changing the matching string too.
    FIELDINFO[0].getterMethod = "getMKey";
    FIELDINFO[0].setterMethod = "setMKey";
    FIELDINFO[0].checkMethod = "hasMKey";
    FIELDINFO[1] = new FieldInfo();
    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "MValue";
    FIELDINFO[1].fieldLocalName = "mValue";
    FIELDINFO[1].fieldModel = 1;
    FIELDINFO[1].fieldUri = "";
    FIELDINFO[1].isSoapArray = false;
    FIELDINFO[1].maxOccurs = 1;
    FIELDINFO[1].minOccurs = 0;
    FIELDINFO[1].nillable = true;
    FIELDINFO[1].soapArrayDimensions = 0;
    FIELDINFO[1].soapArrayItemTypeJavaName = null;
    FIELDINFO[1].soapArrayItemTypeLocalName = null;
    FIELDINFO[1].soapArrayItemTypeUri = null;
    FIELDINFO[1].typeJavaName = "java.lang.String";
    FIELDINFO[1].typeLocalName = "string";
    FIELDINFO[1].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[1].getterMethod = "getMValue";
    FIELDINFO[1].setterMethod = "setMValue";
    FIELDINFO[1].checkMethod = "hasMValue";
  }

  public int _getModelType() {
    return 3;
  }

  /**
   * The flag goes true even for a null argument, and no method clears it.
   */
  public void setMKey(String _MKey) {
    _f_MKey = _MKey;
    _f_hasMKey = true;
  }

  public String getMKey() {
    return _f_MKey;
  }

  public boolean hasMKey() {
    return _f_hasMKey;
  }

  public void setMValue(String _MValue) {
    _f_MValue = _MValue;
    _f_hasMValue = true;
  }

  public String getMValue() {
    return _f_MValue;
  }

  public boolean hasMValue() {
    return _f_hasMValue;
  }

  static {
    // Runs once at class initialisation. The static init field is declared further down, so its
    // false initializer runs after this block; that is harmless only because neither call here
    // touches init.
    initFields();
    initAttribs();
  }

  private String _f_MKey;
  private boolean _f_hasMKey;
  private String _f_MValue;
  private boolean _f_hasMValue;

  private static boolean init = false;

  /**
   * The first call swaps FIELDINFO for the array _insertFieldInfo builds from the parent's fields
   * and the own ones. It then sets the class-wide init flag, so later calls return that array.
   */
  public synchronized FieldInfo[] _getFields() {
    if (!init) {
      FieldInfo[] parentFI = super._getFields();
      FIELDINFO = _insertFieldInfo(parentFI, FIELDINFO);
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
