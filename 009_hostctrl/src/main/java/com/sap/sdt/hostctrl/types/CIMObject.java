/*
 * Describes an XML complex type in namespace urn:SAPHostControl for the SOAP encoding layer. Each
 * node has an optional array of CIMAttribute properties and an optional array of nested CIMObject
 * members, so instances can form a tree. The static initializer builds one FieldInfo descriptor
 * per element and an empty attribute table. The encoding framework reads these through _getFields
 * and _getAttributes and reaches the data through the accessor names stored in each descriptor.
 * Each element also keeps a presence flag: the setter raises it and the clear method lowers it, so
 * an unset element can be told apart from one set to null.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class CIMObject extends GeneratedComplexType {

  public String _d_originalUri() {
     return "urn:SAPHostControl";
  }

  public String _d_originalLocalName() {
     return "CIMObject";
  }

  /**
   * Static, so all instances share them; the static initializer fills them once, and _getFields
   * later replaces FIELDINFO.
   */
  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;

  private static synchronized void initAttribs() {
     // The null check turns repeat calls into no-ops; the empty array means the type has no XML
     // attributes, so _getNumberOfAttributes returns 0.
     if (ATTRIBUTEINFO != null) return;
     ATTRIBUTEINFO = new AttributeInfo[0];
     
  }

  private static synchronized void initFields() {
     if (FIELDINFO != null) return;
     // Two descriptors in element order: index 0 for mProperties, index 1 for mMembers.
     FIELDINFO = new FieldInfo[2];
     FIELDINFO[0] = new FieldInfo();
     FIELDINFO[1] = new FieldInfo();
     FIELDINFO[0].defaultValue = null;
     FIELDINFO[0].fieldJavaName = "MProperties";
     FIELDINFO[0].fieldLocalName = "mProperties";
     FIELDINFO[0].fieldModel = 1;
     FIELDINFO[0].fieldUri = "";
     FIELDINFO[0].isSoapArray = false;
     FIELDINFO[0].maxOccurs = 1;
     // With minOccurs 0 and nillable true, the element may be left out or sent as nil.
     FIELDINFO[0].minOccurs = 0;
     FIELDINFO[0].nillable = true;
     FIELDINFO[0].soapArrayDimensions = 0;
     FIELDINFO[0].soapArrayItemTypeJavaName = null;
     FIELDINFO[0].soapArrayItemTypeLocalName = null;
     FIELDINFO[0].soapArrayItemTypeUri = null;
     // The element maps to the schema type ArrayOfCIMAttribute rather than to a SOAP array, so
     // isSoapArray is false and the dimension count is zero.
     FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.CIMAttribute[]";
     FIELDINFO[0].typeLocalName = "ArrayOfCIMAttribute";
     FIELDINFO[0].typeUri = "urn:SAPHostControl";
     // The framework finds the accessors by these strings, so renaming a method without changing
     // the string here breaks the mapping.
     FIELDINFO[0].getterMethod = "getMProperties";
     FIELDINFO[0].setterMethod = "setMProperties";
     FIELDINFO[0].checkMethod = "hasMProperties";
     
     FIELDINFO[1].defaultValue = null;
     FIELDINFO[1].fieldJavaName = "MMembers";
     FIELDINFO[1].fieldLocalName = "mMembers";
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
     // The element type refers back to this class, which is what lets members nest to any depth.
     FIELDINFO[1].typeJavaName = "com.sap.sdt.hostctrl.types.CIMObject[]";
     FIELDINFO[1].typeLocalName = "ArrayOfCIMObject";
     FIELDINFO[1].typeUri = "urn:SAPHostControl";
     FIELDINFO[1].getterMethod = "getMMembers";
     FIELDINFO[1].setterMethod = "setMMembers";
     FIELDINFO[1].checkMethod = "hasMMembers";
     
  }

  static { initFields(); initAttribs();}

  public int _getModelType() {
     return 3;
  }

  private CIMAttribute[] _f_MProperties;
  /**
   * Stays false until setMProperties runs, even while _f_MProperties is null.
   */
  private boolean _f_hasMProperties;

  public void setMProperties(CIMAttribute[] _MProperties) {
     _f_MProperties = _MProperties;
     // Marks the element as present even when null is passed, which matters because the element is
     // nillable.
     _f_hasMProperties = true;
  } 

  public CIMAttribute[] getMProperties() {
     return _f_MProperties;
  }

  // Whether a value has been set since the last clear
  public boolean hasMProperties() {
     return _f_hasMProperties;
  }

  public void clearMProperties() {
     // Only the flag is reset; the array stays in _f_MProperties and getMProperties still returns
     // it.
     _f_hasMProperties = false;
  }

  private CIMObject[] _f_MMembers;
  private boolean _f_hasMMembers;

  public void setMMembers(CIMObject[] _MMembers) {
     _f_MMembers = _MMembers;
     _f_hasMMembers = true;
  } 

  public CIMObject[] getMMembers() {
     return _f_MMembers;
  }

  // Whether a value has been set since the last clear
  public boolean hasMMembers() {
     return _f_hasMMembers;
  }

  public void clearMMembers() {
     // As with clearMProperties, the array in _f_MMembers is left in place.
     _f_hasMMembers = false;
  }

  /**
   * Set after the superclass descriptors have been merged, so the merge runs only on the first
   * _getFields call.
   */
  private static boolean init = false;

  public synchronized FieldInfo[] _getFields() {
    if (!init) {
      FieldInfo[] parent = super._getFields();
      // Replaces the static array with the result of _insertFieldInfo on the superclass
      // descriptors and this class's own; later calls return that combined table.
      FIELDINFO = _insertFieldInfo(parent, FIELDINFO);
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
