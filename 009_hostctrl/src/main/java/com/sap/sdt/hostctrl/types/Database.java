/*
 * Describes a complex type with three required elements: a status held as a string under the
 * schema type DatabaseStatus, an array of Property entries, and an array of DatabaseComponent
 * entries. The static initializer fills a three-entry FieldInfo table and an empty attribute
 * table. The encoding framework reads these through _getFields and _getAttributes and moves values
 * through the getter and setter names stored in each descriptor. Values sit in plain fields
 * without presence flags, so an element that was never set reads as null.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class Database extends GeneratedComplexType {

  public String _d_originalUri() {
     return "urn:SAPHostControl";
  }

  public String _d_originalLocalName() {
     return "Database";
  }

  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;

  private static synchronized void initAttribs() {
     if (ATTRIBUTEINFO != null) return;
     ATTRIBUTEINFO = new AttributeInfo[0];
     
  }

  private static synchronized void initFields() {
     if (FIELDINFO != null) return;
     // Three descriptors in element order: mStatus, mDatabase, mComponents.
     FIELDINFO = new FieldInfo[3];
     FIELDINFO[0] = new FieldInfo();
     FIELDINFO[1] = new FieldInfo();
     FIELDINFO[2] = new FieldInfo();
     FIELDINFO[0].defaultValue = null;
     FIELDINFO[0].fieldJavaName = "MStatus";
     FIELDINFO[0].fieldLocalName = "mStatus";
     FIELDINFO[0].fieldModel = 1;
     FIELDINFO[0].fieldUri = "";
     FIELDINFO[0].isSoapArray = false;
     FIELDINFO[0].maxOccurs = 1;
     // With minOccurs 1 and nillable false, the status is required and may not be nil.
     FIELDINFO[0].minOccurs = 1;
     FIELDINFO[0].nillable = false;
     FIELDINFO[0].soapArrayDimensions = 0;
     FIELDINFO[0].soapArrayItemTypeJavaName = null;
     FIELDINFO[0].soapArrayItemTypeLocalName = null;
     FIELDINFO[0].soapArrayItemTypeUri = null;
     // The Java type is String while the schema type is DatabaseStatus, so the status is handled
     // as text.
     FIELDINFO[0].typeJavaName = "java.lang.String";
     FIELDINFO[0].typeLocalName = "DatabaseStatus";
     FIELDINFO[0].typeUri = "urn:SAPHostControl";
     FIELDINFO[0].getterMethod = "getMStatus";
     FIELDINFO[0].setterMethod = "setMStatus";
     FIELDINFO[0].checkMethod = "hasMStatus";
     
     FIELDINFO[1].defaultValue = null;
     FIELDINFO[1].fieldJavaName = "MDatabase";
     FIELDINFO[1].fieldLocalName = "mDatabase";
     FIELDINFO[1].fieldModel = 1;
     FIELDINFO[1].fieldUri = "";
     FIELDINFO[1].isSoapArray = false;
     FIELDINFO[1].maxOccurs = 1;
     // Even the array-valued elements are required and not nillable, so all three must appear in a
     // valid message.
     FIELDINFO[1].minOccurs = 1;
     FIELDINFO[1].nillable = false;
     FIELDINFO[1].soapArrayDimensions = 0;
     FIELDINFO[1].soapArrayItemTypeJavaName = null;
     FIELDINFO[1].soapArrayItemTypeLocalName = null;
     FIELDINFO[1].soapArrayItemTypeUri = null;
     // Maps to the schema type ArrayOfProperty, not to a SOAP array, which is why isSoapArray is
     // false and the dimension count is zero.
     FIELDINFO[1].typeJavaName = "com.sap.sdt.hostctrl.types.Property[]";
     FIELDINFO[1].typeLocalName = "ArrayOfProperty";
     FIELDINFO[1].typeUri = "urn:SAPHostControl";
     FIELDINFO[1].getterMethod = "getMDatabase";
     FIELDINFO[1].setterMethod = "setMDatabase";
     FIELDINFO[1].checkMethod = "hasMDatabase";
     
     FIELDINFO[2].defaultValue = null;
     FIELDINFO[2].fieldJavaName = "MComponents";
     FIELDINFO[2].fieldLocalName = "mComponents";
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
     // Same array mapping as mDatabase, here for DatabaseComponent items under
     // ArrayOfDatabaseComponent.
     FIELDINFO[2].typeJavaName = "com.sap.sdt.hostctrl.types.DatabaseComponent[]";
     FIELDINFO[2].typeLocalName = "ArrayOfDatabaseComponent";
     FIELDINFO[2].typeUri = "urn:SAPHostControl";
     FIELDINFO[2].getterMethod = "getMComponents";
     FIELDINFO[2].setterMethod = "setMComponents";
     FIELDINFO[2].checkMethod = "hasMComponents";
     
  }

  static { initFields(); initAttribs();}

  public int _getModelType() {
     return 3;
  }

  /**
   * Null until setMStatus is called.
   */
  private String _f_MStatus;

  public void setMStatus(String _MStatus) {
     _f_MStatus = _MStatus;
  } 

  public String getMStatus() {
     return _f_MStatus;
  }

  /**
   * The array reference passed to setMDatabase is stored directly in this field.
   */
  private Property[] _f_MDatabase;

  public void setMDatabase(Property[] _MDatabase) {
     _f_MDatabase = _MDatabase;
  } 

  public Property[] getMDatabase() {
     return _f_MDatabase;
  }

  /**
   * Null until setMComponents is called.
   */
  private DatabaseComponent[] _f_MComponents;

  public void setMComponents(DatabaseComponent[] _MComponents) {
     _f_MComponents = _MComponents;
  } 

  public DatabaseComponent[] getMComponents() {
     return _f_MComponents;
  }

  /**
   * Makes the superclass merge in _getFields happen only on its first call; the method is
   * synchronized so concurrent first calls do not both merge.
   */
  private static boolean init = false;

  public synchronized FieldInfo[] _getFields() {
    if (!init) {
      FieldInfo[] parent = super._getFields();
      // Replaces the three-entry static table with the merged table that _insertFieldInfo returns,
      // and later calls return that table.
      FIELDINFO = _insertFieldInfo(parent, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
  }

  public int _getNumberOfFields() {
    // Adds the superclass field count to the length of FIELDINFO.
    return FIELDINFO.length + super._getNumberOfFields();
  }

  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }

  public int _getNumberOfAttributes() {
    // Always 0, because initAttribs creates an empty table.
    return ATTRIBUTEINFO.length;
  }

}
