/*
 * Wraps a single InstanceSelector, sent as the aSelector element of a urn:SAPHostControl request,
 * for the SOAP encoding base class. Class loading builds a one-entry FieldInfo table that records
 * the element name, the schema type InstanceSelector and the accessor method names, plus an empty
 * attribute table. On the first call, _getFields merges that table with the parent's descriptors
 * and caches the result in the same static field. As a result, every instance shares one
 * descriptor array.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ListInstances extends GeneratedComplexType {

  /**
   * The selector object as set by the caller. Its element is declared with minOccurs 1 and
   * nillable false.
   */
  private InstanceSelector _f_ASelector;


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
     // Guarded by the null test, so the table is created once per class load. Unlike the
     // array-valued types, typeJavaName here names a single class rather than an array.
     if (FIELDINFO != null) return;
     FIELDINFO = new FieldInfo[1];
     FIELDINFO[0] = new FieldInfo();
     FIELDINFO[0].defaultValue = null;
     FIELDINFO[0].fieldJavaName = "ASelector";
     FIELDINFO[0].fieldLocalName = "aSelector";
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
     // These strings must match the real field type and accessor names, because the descriptor
     // refers to them by name.
     FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.InstanceSelector";
     FIELDINFO[0].typeLocalName = "InstanceSelector";
     FIELDINFO[0].typeUri = "urn:SAPHostControl";
     FIELDINFO[0].getterMethod = "getASelector";
     FIELDINFO[0].setterMethod = "setASelector";
     FIELDINFO[0].checkMethod = "hasASelector";
  }

  public int _getModelType() {
    return 3;
  }
  public void setASelector(InstanceSelector _ASelector) {
    _f_ASelector = _ASelector;
  }
  public InstanceSelector getASelector() {

    return _f_ASelector;

  }

  static {
    // Fills the static tables at load time, so _getFields and _getNumberOfFields find FIELDINFO
    // already non-null.
    initFields();
    initAttribs();
  }

  private static boolean init = false;
  public synchronized FieldInfo[] _getFields() {
    // The init flag is static, so the merge happens once per class, not once per instance. Later
    // calls return the merged FIELDINFO.
    if (init == false) {
      FieldInfo[] parentArray = super._getFields();
      FIELDINFO =
        _insertFieldInfo(parentArray, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
  }

  public int _getNumberOfFields() {
    return (FIELDINFO.length + super._getNumberOfFields());
  }
  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }
  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }

}
