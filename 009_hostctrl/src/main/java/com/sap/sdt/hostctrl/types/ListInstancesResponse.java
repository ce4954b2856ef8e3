/*
 * Holds the answer to the instance-listing request: an array of SAPInstance values under the
 * element aInstances in urn:SAPHostControl. The static initializer prepares one field descriptor
 * naming ArrayOfSAPInstance and the getAInstances, setAInstances and hasAInstances methods, plus
 * an empty attribute list. The encoder obtains descriptors from _getFields, which merges the
 * parent's entries with this table on its first call and caches the outcome.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ListInstancesResponse extends GeneratedComplexType {

  /**
   * Array of SAPInstance results. The descriptor declares it as one required element of array
   * type, with isSoapArray false.
   */
  private SAPInstance [] _f_AInstances;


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
     // Repeat calls are harmless because a non-null table ends the method at once. Index 0 is the
     // only entry, so the table length is 1.
     if (FIELDINFO != null) return;
     FIELDINFO = new FieldInfo[1];
     FIELDINFO[0] = new FieldInfo();
     FIELDINFO[0].defaultValue = null;
     FIELDINFO[0].fieldJavaName = "AInstances";
     FIELDINFO[0].fieldLocalName = "aInstances";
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
     FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.SAPInstance[]";
     FIELDINFO[0].typeLocalName = "ArrayOfSAPInstance";
     FIELDINFO[0].typeUri = "urn:SAPHostControl";
     FIELDINFO[0].getterMethod = "getAInstances";
     FIELDINFO[0].setterMethod = "setAInstances";
     FIELDINFO[0].checkMethod = "hasAInstances";
  }

  public int _getModelType() {
    return 3;
  }
  public void setAInstances(SAPInstance[] _AInstances) {
    _f_AInstances = _AInstances;
  }
  public SAPInstance[] getAInstances() {

    return _f_AInstances;

  }

  static {
    // Runs at class load and fills the field and attribute tables in that order.
    initFields();
    initAttribs();
  }

  private static boolean init = false;
  public synchronized FieldInfo[] _getFields() {
    // Synchronized on the instance while the init flag is static, so the check guards the one-time
    // merge of super._getFields() into FIELDINFO. After it succeeds, the cached array is returned.
    if (init == false) {
      FieldInfo[] parentArray = super._getFields();
      FIELDINFO =
        _insertFieldInfo(parentArray, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
  }

  public int _getNumberOfFields() {
    // Counts this class's entries in FIELDINFO and adds the parent's count from
    // super._getNumberOfFields().
    return (FIELDINFO.length + super._getNumberOfFields());
  }
  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }
  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }

}
