/*
 * Carries the settings passed with a host control operation: two required long values for the
 * timeout and soft timeout, and an optional array of option flag strings. At load time the class
 * builds a table of FieldInfo entries so the encoding layer can map each XML element to a getter,
 * setter and has-method by name. Setters record the value and a presence flag; getters return the
 * raw field whatever the flag says.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

/**
 * Options of a host control operation: the wait time in milliseconds (0 returns at once with the
 * operation ID, -1 waits until the operation has finished), a soft timeout and option flags
 * such as O-FORCE or O-SERVICE.
 */
public class OperationOptions extends GeneratedComplexType {

  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }

  public String _d_originalLocalName() {
    return "OperationOptions";
  }

  private static AttributeInfo[] ATTRIBUTEINFO;

  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[0];
  }

  private static FieldInfo[] FIELDINFO;

  private static synchronized void initFields() {
    if (FIELDINFO != null) return;
    // Entries 0 and 1 (mTimeout, mSoftTimeout) are required and not nillable; entry 2 (mOptions)
    // may be left out or sent as nil.
    FIELDINFO = new FieldInfo[3];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "MTimeout";
    FIELDINFO[0].fieldLocalName = "mTimeout";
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
    // Because the timeouts are primitive longs, an unset timeout reads as 0, the same value as an
    // explicit setMTimeout(0); only hasMTimeout tells the two apart.
    FIELDINFO[0].typeJavaName = "long";
    FIELDINFO[0].typeLocalName = "long";
    FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[0].getterMethod = "getMTimeout";
    FIELDINFO[0].setterMethod = "setMTimeout";
    FIELDINFO[0].checkMethod = "hasMTimeout";
    FIELDINFO[1] = new FieldInfo();
    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "MSoftTimeout";
    FIELDINFO[1].fieldLocalName = "mSoftTimeout";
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
    FIELDINFO[1].typeJavaName = "long";
    FIELDINFO[1].typeLocalName = "long";
    FIELDINFO[1].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[1].getterMethod = "getMSoftTimeout";
    FIELDINFO[1].setterMethod = "setMSoftTimeout";
    FIELDINFO[1].checkMethod = "hasMSoftTimeout";
    FIELDINFO[2] = new FieldInfo();
    FIELDINFO[2].defaultValue = null;
    FIELDINFO[2].fieldJavaName = "MOptions";
    FIELDINFO[2].fieldLocalName = "mOptions";
    FIELDINFO[2].fieldModel = 1;
    FIELDINFO[2].fieldUri = "";
    FIELDINFO[2].isSoapArray = false;
    FIELDINFO[2].maxOccurs = 1;
    FIELDINFO[2].minOccurs = 0;
    FIELDINFO[2].nillable = true;
    FIELDINFO[2].soapArrayDimensions = 0;
    FIELDINFO[2].soapArrayItemTypeJavaName = null;
    FIELDINFO[2].soapArrayItemTypeLocalName = null;
    FIELDINFO[2].soapArrayItemTypeUri = null;
    // The flags are held as a String array, typed in the schema as ArrayOfInstanceOptionsFlags;
    // isSoapArray is false, so the item type fields stay null.
    FIELDINFO[2].typeJavaName = "java.lang.String[]";
    FIELDINFO[2].typeLocalName = "ArrayOfInstanceOptionsFlags";
    FIELDINFO[2].typeUri = "urn:SAPHostControl";
    FIELDINFO[2].getterMethod = "getMOptions";
    FIELDINFO[2].setterMethod = "setMOptions";
    FIELDINFO[2].checkMethod = "hasMOptions";
  }

  public int _getModelType() {
    return 3;
  }

  public void setMTimeout(long _MTimeout) {
    _f_MTimeout = _MTimeout;
    _f_hasMTimeout = true;
  }

  public long getMTimeout() {
    return _f_MTimeout;
  }

  public boolean hasMTimeout() {
    return _f_hasMTimeout;
  }

  public void setMSoftTimeout(long _MSoftTimeout) {
    _f_MSoftTimeout = _MSoftTimeout;
    _f_hasMSoftTimeout = true;
  }

  public long getMSoftTimeout() {
    return _f_MSoftTimeout;
  }

  public boolean hasMSoftTimeout() {
    return _f_hasMSoftTimeout;
  }

  public void setMOptions(String[] _MOptions) {
    // The array is kept by reference, not copied, so later changes to the caller's array show up
    // in getMOptions.
    _f_MOptions = _MOptions;
    _f_hasMOptions = true;
  }

  public String[] getMOptions() {
    return _f_MOptions;
  }

  public boolean hasMOptions() {
    return _f_hasMOptions;
  }

  static {
    // The tables are filled when the class loads, before any instance can call _getFields.
    initFields();
    initAttribs();
  }

  private long _f_MTimeout;
  private boolean _f_hasMTimeout;
  private long _f_MSoftTimeout;
  private boolean _f_hasMSoftTimeout;
  private String[] _f_MOptions;
  private boolean _f_hasMOptions;

  private static boolean init = false;

  public synchronized FieldInfo[] _getFields() {
    // First call only: the parent's entries are merged in through _insertFieldInfo and the merged
    // array replaces FIELDINFO for all instances, since both it and init are static.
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

  /**
   * Always the same empty array built by initAttribs, since this type declares no attributes.
   */
  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }

  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }
}
