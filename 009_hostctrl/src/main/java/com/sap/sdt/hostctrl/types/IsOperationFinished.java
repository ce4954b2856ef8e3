/*
 * Request body for asking whether an operation is finished, carrying a single required operation
 * ID typed as an XML Schema string. Static tables built at class load describe that one field to
 * the encoding layer, and setAOperationID records both the value and a has-flag.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

/**
 * Request element of IsOperationFinished.
 */
public class IsOperationFinished extends GeneratedComplexType {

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
    // One entry: the ID is required exactly once and not nillable per minOccurs, maxOccurs and
    // nillable, though setAOperationID itself accepts any value, including null.
    FIELDINFO = new FieldInfo[1];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "AOperationID";
    FIELDINFO[0].fieldLocalName = "aOperationID";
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
    FIELDINFO[0].typeJavaName = "java.lang.String";
    FIELDINFO[0].typeLocalName = "string";
    FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[0].getterMethod = "getAOperationID";
    FIELDINFO[0].setterMethod = "setAOperationID";
    FIELDINFO[0].checkMethod = "hasAOperationID";
  }

  public int _getModelType() {
    return 3;
  }

  public void setAOperationID(String _AOperationID) {
    _f_AOperationID = _AOperationID;
    // hasAOperationID reports this flag, so a caller can tell an ID set to null from one never
    // set.
    _f_hasAOperationID = true;
  }

  public String getAOperationID() {
    return _f_AOperationID;
  }

  public boolean hasAOperationID() {
    return _f_hasAOperationID;
  }

  static {
    initFields();
    initAttribs();
  }

  private String _f_AOperationID;
  private boolean _f_hasAOperationID;

  private static boolean init = false;

  public synchronized FieldInfo[] _getFields() {
    // The merge with the parent's entries runs only while init is false; after it, FIELDINFO
    // already holds the merged array.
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

  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }

  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }
}
