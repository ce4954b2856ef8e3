/*
 * Holds one element, aArguments, an array of Property typed in the schema as ArrayOfProperty in
 * urn:SAPHostControl, with the static descriptors the serializer relies on. When the class loads,
 * the static block creates a one-entry field table and an empty attribute table. The field entry
 * names getAArguments, setAArguments and hasAArguments as the methods to call reflectively.
 * _getFields adds the superclass descriptors to that table once, and all instances read the same
 * static arrays afterwards.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class GetCIMObject extends GeneratedComplexType {
  private Property[] _f_AArguments;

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
    if (FIELDINFO != null) return;
    // The single entry marks aArguments as required exactly once and not nillable; any new field
    // needs a larger array and its own filled-in entry.
    FIELDINFO = new FieldInfo[1];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "AArguments";
    FIELDINFO[0].fieldLocalName = "aArguments";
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
    FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.Property[]";
    FIELDINFO[0].typeLocalName = "ArrayOfProperty";
    FIELDINFO[0].typeUri = "urn:SAPHostControl";
    FIELDINFO[0].getterMethod = "getAArguments";
    FIELDINFO[0].setterMethod = "setAArguments";
    FIELDINFO[0].checkMethod = "hasAArguments";
  }

  public int _getModelType() {   return 3; }

  public void setAArguments(Property[] _AArguments) {
    // Keeps the caller's array reference, so later edits to that array are seen here.
    _f_AArguments = _AArguments;
  }

  public Property[] getAArguments() {
    return _f_AArguments;
  }

  static {
    initFields();
    initAttribs();
  }

  private static boolean init = false;

  public synchronized FieldInfo[] _getFields() {
    // Runs the merge through _insertFieldInfo only while the static flag is still false.
    if(!init) {
      FieldInfo[] ff = super._getFields();
      FIELDINFO = _insertFieldInfo(ff, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
  }

  public int _getNumberOfFields() {
    // Adds the current length of FIELDINFO to the superclass count; calling this does not trigger
    // a merge.
    return FIELDINFO.length + super._getNumberOfFields();
  }

  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }

  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }

}
