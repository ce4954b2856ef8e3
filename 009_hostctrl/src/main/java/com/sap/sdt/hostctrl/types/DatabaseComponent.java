/*
 * Describes a SOAP complex type in the urn:SAPHostControl namespace that holds a Property array
 * and a status string, plus the static metadata a serializer needs to map it. A static block
 * builds two descriptor tables when the class loads: an empty attribute table, and a two-entry
 * field table that gives each element's name, its schema type and the accessor methods to call by
 * name. On first use, _getFields folds the superclass descriptors into the field table. The count
 * and attribute methods read the same shared static tables.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class DatabaseComponent extends GeneratedComplexType {
  private Property[] _f_MProperties;
  private String _f_MStatus;

  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }

  public String _d_originalLocalName() {
    return "DatabaseComponent";
  }

  private static AttributeInfo[] ATTRIBUTEINFO;
  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[0];
  }

  private static FieldInfo[] FIELDINFO;
  private static synchronized void initFields() {
    if (FIELDINFO != null) return;
    // Entry 0 describes mProperties and entry 1 describes mStatus. Both must occur exactly once
    // (minOccurs and maxOccurs are 1), are not nillable and have an empty namespace, so any change
    // to a field must also be made here and in its getter, setter and check method name strings.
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
    FIELDINFO[0].minOccurs = 1;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.Property[]";
    FIELDINFO[0].typeLocalName = "ArrayOfProperty";
    FIELDINFO[0].typeUri = "urn:SAPHostControl";
    FIELDINFO[0].getterMethod = "getMProperties";
    FIELDINFO[0].setterMethod = "setMProperties";
    FIELDINFO[0].checkMethod = "hasMProperties";
    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "MStatus";
    FIELDINFO[1].fieldLocalName = "mStatus";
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
    // The status is carried as a plain Java String, while its schema type is DatabaseStatus, whose
    // enumeration facets list the allowed values.
    FIELDINFO[1].typeJavaName = "java.lang.String";
    FIELDINFO[1].typeLocalName = "DatabaseStatus";
    FIELDINFO[1].typeUri = "urn:SAPHostControl";
    FIELDINFO[1].getterMethod = "getMStatus";
    FIELDINFO[1].setterMethod = "setMStatus";
    FIELDINFO[1].checkMethod = "hasMStatus";
  }

  public int _getModelType() {   return 3; }

  public void setMProperties(Property[] _MProperties) {
    // Stores the array reference as given, with no copy and no null check.
    _f_MProperties = _MProperties;
  }

  public Property[] getMProperties() {
    return _f_MProperties;
  }

  public void setMStatus(String _MStatus) {
    _f_MStatus = _MStatus;
  }

  public String getMStatus() {
    return _f_MStatus;
  }

  static {
    initFields();
    initAttribs();
  }

  private static boolean init = false;

  public synchronized FieldInfo[] _getFields() {
    // The static init flag makes the merge run only once; later calls on any instance return the
    // table that was already merged.
    if(!init) {
      FieldInfo[] ff = super._getFields();
      FIELDINFO = _insertFieldInfo(ff, FIELDINFO);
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
