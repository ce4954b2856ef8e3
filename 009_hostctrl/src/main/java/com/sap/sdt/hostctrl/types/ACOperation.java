/*
 * Describes one operation record in the urn:SAPHostControl namespace as a complex type with two
 * required child elements: an operation code and a list of arguments. Static descriptor tables are
 * built once when the class loads. They tell the GeneratedComplexType base which Java property
 * maps to which element name and schema type, and which getter and setter names to use. An
 * instance holds only the two values. On its first run, _getFields combines the base class
 * descriptors with these, and every later call returns that shared result.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ACOperation extends GeneratedComplexType {

  public ACOperation() {
  }
  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }  
  public String _d_originalLocalName() {
    return "ACOperation";
  }
  /**
   * No attributes are declared, so this stays an empty array and _getNumberOfAttributes returns 0.
   */
  private static AttributeInfo[] ATTRIBUTEINFO;
  /**
   * The null check turns repeat calls into no-ops, so only the first call allocates the array.
   */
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
    // Slot 0 describes the code and slot 1 the arguments; minOccurs and maxOccurs of 1 with
    // nillable false mean each element must appear exactly once with content.
    FIELDINFO = new FieldInfo[2];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[1] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "MOperationCode";
    FIELDINFO[0].fieldLocalName = "mOperationCode";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "";
    FIELDINFO[0].isSoapArray = false;
    FIELDINFO[0].maxOccurs = 1;
    FIELDINFO[0].minOccurs = 1;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    // The schema type ACOperationCode is held as a plain Java String, matching the type of the
    // setter parameter.
    FIELDINFO[0].typeJavaName = "java.lang.String";
    FIELDINFO[0].typeLocalName = "ACOperationCode";
    FIELDINFO[0].typeUri = "urn:SAPHostControl";
    FIELDINFO[0].getterMethod = "getMOperationCode";
    FIELDINFO[0].setterMethod = "setMOperationCode";
    FIELDINFO[0].checkMethod = "hasMOperationCode";
    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "MOperationArguments";
    FIELDINFO[1].fieldLocalName = "mOperationArguments";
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
    // The ArrayOfACOperationArguments schema type maps directly to a Java array here, not to a
    // wrapper class instance.
    FIELDINFO[1].typeJavaName = "com.sap.sdt.hostctrl.types.ACOperationArguments[]";
    FIELDINFO[1].typeLocalName = "ArrayOfACOperationArguments";
    FIELDINFO[1].typeUri = "urn:SAPHostControl";
    FIELDINFO[1].getterMethod = "getMOperationArguments";
    FIELDINFO[1].setterMethod = "setMOperationArguments";
    FIELDINFO[1].checkMethod = "hasMOperationArguments";
  }
  public int _getModelType() {
    return 3;
  }
  /**
   * Stays null until the setter is called, and the setter does not check the value against any
   * list of allowed codes.
   */
  private String _f_MOperationCode;
  public void setMOperationCode(String _MOperationCode) {
    _f_MOperationCode = _MOperationCode;
  }
  public String getMOperationCode() {
    return _f_MOperationCode;
  }
  private ACOperationArguments[] _f_MOperationArguments;
  public void setMOperationArguments(ACOperationArguments[] _MOperationArguments) {
    _f_MOperationArguments = _MOperationArguments;
  }
  public ACOperationArguments[] getMOperationArguments() {
    return _f_MOperationArguments;
  }
  static {
    // Runs when the class loads, so both descriptor tables exist before any instance or _getFields
    // call reads them.
    initFields();
    initAttribs();
  }
  /**
   * Shared by all instances; once it is true, _getFields skips the merge and returns FIELDINFO as
   * already combined.
   */
  private static boolean init = false;
  public synchronized FieldInfo[] _getFields() {
    if (init == false) {
      // The superclass descriptors and the local ones go to _insertFieldInfo, and FIELDINFO is
      // replaced with its result, so any later reader of FIELDINFO sees that combined array.
      FieldInfo[] supFields = super._getFields();
      FIELDINFO = _insertFieldInfo(supFields, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
  }
  public int _getNumberOfFields() {
    // Adds the current length of FIELDINFO to the count reported by the superclass.
    return FIELDINFO.length + super._getNumberOfFields();
 }
  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }
  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }
}
