/*
 * Binds the ExecuteOperation request of the urn:SAPHostControl service to a bean. It holds an
 * operation name string, an array of Property arguments and an OperationOptions object, each
 * required and not nillable. Static tables built at class initialisation describe the three
 * elements, and _getFields merges in the parent's entries once. Setters store values and raise has
 * flags.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

/**
 * Request element of ExecuteOperation.
 */
public class ExecuteOperation extends GeneratedComplexType {

  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }

  public String _d_originalLocalName() {
    return "";
  }

  private static AttributeInfo[] ATTRIBUTEINFO;

  /**
   * No attributes: the array stays empty and is built only once.
   */
  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[0];
  }

  private static FieldInfo[] FIELDINFO;

  /**
   * Entries follow the order aOperation, aArguments, aOptions. If the table already exists, the
   * method returns without touching it.
   */
  private static synchronized void initFields() {
    if (FIELDINFO != null) return;
    FIELDINFO = new FieldInfo[3];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "AOperation";
    FIELDINFO[0].fieldLocalName = "aOperation";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "";
    FIELDINFO[0].isSoapArray = false;
    FIELDINFO[0].maxOccurs = 1;
    // Required and not nillable; the two following entries carry the same occurrence rules.
    FIELDINFO[0].minOccurs = 1;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "java.lang.String";
    FIELDINFO[0].typeLocalName = "string";
    FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[0].getterMethod = "getAOperation";
    FIELDINFO[0].setterMethod = "setAOperation";
    FIELDINFO[0].checkMethod = "hasAOperation";
    FIELDINFO[1] = new FieldInfo();
    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "AArguments";
    FIELDINFO[1].fieldLocalName = "aArguments";
    FIELDINFO[1].fieldModel = 1;
    FIELDINFO[1].fieldUri = "";
    // aArguments is a Java Property array mapped to the schema type ArrayOfProperty. With
    // isSoapArray false and no item type, it is described as one complex element, not as a
    // SOAP-encoded array.
    FIELDINFO[1].isSoapArray = false;
    FIELDINFO[1].maxOccurs = 1;
    FIELDINFO[1].minOccurs = 1;
    FIELDINFO[1].nillable = false;
    FIELDINFO[1].soapArrayDimensions = 0;
    FIELDINFO[1].soapArrayItemTypeJavaName = null;
    FIELDINFO[1].soapArrayItemTypeLocalName = null;
    FIELDINFO[1].soapArrayItemTypeUri = null;
    FIELDINFO[1].typeJavaName = "com.sap.sdt.hostctrl.types.Property[]";
    FIELDINFO[1].typeLocalName = "ArrayOfProperty";
    FIELDINFO[1].typeUri = "urn:SAPHostControl";
    FIELDINFO[1].getterMethod = "getAArguments";
    FIELDINFO[1].setterMethod = "setAArguments";
    FIELDINFO[1].checkMethod = "hasAArguments";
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

  public void setAOperation(String _AOperation) {
    _f_AOperation = _AOperation;
    _f_hasAOperation = true;
  }

  public String getAOperation() {
    return _f_AOperation;
  }

  public boolean hasAOperation() {
    return _f_hasAOperation;
  }

  /**
   * Keeps the caller's array itself, so later changes to its entries show through getAArguments.
   * The has flag is set even for null.
   */
  public void setAArguments(Property[] _AArguments) {
    _f_AArguments = _AArguments;
    _f_hasAArguments = true;
  }

  public Property[] getAArguments() {
    return _f_AArguments;
  }

  public boolean hasAArguments() {
    return _f_hasAArguments;
  }

  /**
   * Same pattern: store the reference, then mark it as set.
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
    // Executed once at class load. The init field declared below gets its false value afterwards,
    // which does no harm since neither call uses it.
    initFields();
    initAttribs();
  }

  private String _f_AOperation;
  private boolean _f_hasAOperation;
  private Property[] _f_AArguments;
  private boolean _f_hasAArguments;
  private OperationOptions _f_AOptions;
  private boolean _f_hasAOptions;

  private static boolean init = false;

  /**
   * The first call merges the parent's field table with the own entries through _insertFieldInfo
   * and caches the merged array in FIELDINFO. The static init flag keeps later calls from merging
   * again.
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
   * Reads FIELDINFO's length as it is at the moment of the call.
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
