/*
 * Request body with two parts in urn:SAPHostControl: an array of Property arguments and an
 * OperationOptions object. Both are described to the SOAP encoding base class through a two-entry
 * static FieldInfo table. Entry 0 covers aArguments (type ArrayOfProperty) and entry 1 covers
 * aOptions (type OperationOptions), each with its getter, setter and has-method names. The static
 * block builds this table at class load. _getFields then merges the parent's descriptors with it
 * once and keeps the merged array for every later call.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class LiveDatabaseUpdate extends GeneratedComplexType {

  /**
   * Argument list, described by FIELDINFO[0]. The accessor names recorded there must stay in step
   * with setAArguments and getAArguments.
   */
  private Property [] _f_AArguments;

  /**
   * Options object, described by FIELDINFO[1] and reached through getAOptions and setAOptions.
   */
  private OperationOptions _f_AOptions;


  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }
  public String _d_originalLocalName() {
    return "";
  }

  private static AttributeInfo[] ATTRIBUTEINFO;
  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[0];
  }

  private static FieldInfo[] FIELDINFO;
   private static synchronized void initFields() {
     // Creates both entries before filling either, so every index is non-null while its properties
     // are assigned. The null check at the top makes the method run only once.
     if (FIELDINFO != null) return;
     FIELDINFO = new FieldInfo[2];
     FIELDINFO[0] = new FieldInfo();
     FIELDINFO[1] = new FieldInfo();
     FIELDINFO[0].defaultValue = null;
     FIELDINFO[0].fieldJavaName = "AArguments";
     FIELDINFO[0].fieldLocalName = "aArguments";
     FIELDINFO[0].fieldModel = 1;
     FIELDINFO[0].fieldUri = "";
     FIELDINFO[0].isSoapArray = false;
     // Both elements are required exactly once (minOccurs = maxOccurs = 1) and are not nillable.
     // The encoder reads these limits from the table.
     FIELDINFO[0].maxOccurs = 1;
     FIELDINFO[0].minOccurs = 1;
     FIELDINFO[0].nillable = false;
     FIELDINFO[0].soapArrayDimensions = 0;
     FIELDINFO[0].soapArrayItemTypeJavaName = null;
     FIELDINFO[0].soapArrayItemTypeLocalName = null;
     FIELDINFO[0].soapArrayItemTypeUri = null;
     FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.Property[]";
     FIELDINFO[0].typeLocalName = "ArrayOfProperty";
     FIELDINFO[0].typeUri = "urn:SAPHostControl";
     FIELDINFO[0].getterMethod = "getAArguments";
     FIELDINFO[0].setterMethod = "setAArguments";
     FIELDINFO[0].checkMethod = "hasAArguments";
     // Second descriptor, built the same way as the first but for the OperationOptions value.
     // Adding a third element means enlarging the array to three and adding another block like
     // this one.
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
     FIELDINFO[1].typeJavaName = "com.sap.sdt.hostctrl.types.OperationOptions";
     FIELDINFO[1].typeLocalName = "OperationOptions";
     FIELDINFO[1].typeUri = "urn:SAPHostControl";
     FIELDINFO[1].getterMethod = "getAOptions";
     FIELDINFO[1].setterMethod = "setAOptions";
     FIELDINFO[1].checkMethod = "hasAOptions";
  }

  public int _getModelType() {
    return 3;
  }
  public void setAArguments(Property[] _AArguments) {
    _f_AArguments = _AArguments;
  }
  public Property[] getAArguments() {

    return _f_AArguments;

  }

  public void setAOptions(OperationOptions _AOptions) {
    _f_AOptions = _AOptions;
  }
  public OperationOptions getAOptions() {

    return _f_AOptions;

  }

  static {
    // Runs at class load so the two-entry table exists before any instance asks for its fields.
    initFields();
    initAttribs();
  }

  private static boolean init = false;
  public synchronized FieldInfo[] _getFields() {
    // On the first call, merges the parent's descriptors with the two local entries and stores the
    // result in FIELDINFO. The static init flag then makes later calls return the cached array.
    if (init == false) {
      FieldInfo[] parentArray = super._getFields();
      FIELDINFO =
        _insertFieldInfo(parentArray, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
  }

  public int _getNumberOfFields() {
    // Adds FIELDINFO.length (2 here) to the parent's field count. For example, a parent with no
    // fields gives 2 + 0 = 2.
    return (FIELDINFO.length + super._getNumberOfFields());
  }
  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }
  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }

}
