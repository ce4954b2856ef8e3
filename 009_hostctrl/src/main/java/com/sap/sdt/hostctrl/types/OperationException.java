/*
 * Fault detail for a failed operation: a required long fault code plus an optional message,
 * operation ID and array of ResponseMessage items. It extends GeneratedComplexType rather than
 * Throwable, so it is a data holder read from or written into a fault, not something Java can
 * throw. Four FieldInfo entries built at class load tell the encoding layer each element's name,
 * type, occurrence limits and accessor names, and every setter pairs its value with a has-flag.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

/**
 * Fault detail of a failed host control operation.
 */
public class OperationException extends GeneratedComplexType {

  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }

  public String _d_originalLocalName() {
    return "OperationException";
  }

  private static AttributeInfo[] ATTRIBUTEINFO;

  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[0];
  }

  private static FieldInfo[] FIELDINFO;

  private static synchronized void initFields() {
    if (FIELDINFO != null) return;
    // Entry 0 is required and not nillable; entries 1 to 3 have minOccurs 0 and nillable true, so
    // they may be absent or nil.
    FIELDINFO = new FieldInfo[4];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "MFaultCode";
    FIELDINFO[0].fieldLocalName = "mFaultCode";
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
    // The fault code is a primitive long; before setMFaultCode it reads 0 and hasMFaultCode reads
    // false, which is the only way to tell an unset code from a real 0.
    FIELDINFO[0].typeJavaName = "long";
    FIELDINFO[0].typeLocalName = "long";
    FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[0].getterMethod = "getMFaultCode";
    FIELDINFO[0].setterMethod = "setMFaultCode";
    FIELDINFO[0].checkMethod = "hasMFaultCode";
    FIELDINFO[1] = new FieldInfo();
    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "MMessage";
    FIELDINFO[1].fieldLocalName = "mMessage";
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
    FIELDINFO[1].typeJavaName = "java.lang.String";
    FIELDINFO[1].typeLocalName = "string";
    FIELDINFO[1].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[1].getterMethod = "getMMessage";
    FIELDINFO[1].setterMethod = "setMMessage";
    FIELDINFO[1].checkMethod = "hasMMessage";
    FIELDINFO[2] = new FieldInfo();
    FIELDINFO[2].defaultValue = null;
    FIELDINFO[2].fieldJavaName = "MOperationID";
    FIELDINFO[2].fieldLocalName = "mOperationID";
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
    FIELDINFO[2].typeJavaName = "java.lang.String";
    FIELDINFO[2].typeLocalName = "string";
    FIELDINFO[2].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[2].getterMethod = "getMOperationID";
    FIELDINFO[2].setterMethod = "setMOperationID";
    FIELDINFO[2].checkMethod = "hasMOperationID";
    FIELDINFO[3] = new FieldInfo();
    FIELDINFO[3].defaultValue = null;
    FIELDINFO[3].fieldJavaName = "MResponseMessages";
    FIELDINFO[3].fieldLocalName = "mResponseMessages";
    FIELDINFO[3].fieldModel = 1;
    FIELDINFO[3].fieldUri = "";
    FIELDINFO[3].isSoapArray = false;
    FIELDINFO[3].maxOccurs = 1;
    FIELDINFO[3].minOccurs = 0;
    FIELDINFO[3].nillable = true;
    FIELDINFO[3].soapArrayDimensions = 0;
    FIELDINFO[3].soapArrayItemTypeJavaName = null;
    FIELDINFO[3].soapArrayItemTypeLocalName = null;
    FIELDINFO[3].soapArrayItemTypeUri = null;
    // The Java type is an array of ResponseMessage while the schema type is the
    // ArrayOfResponseMessage wrapper, and isSoapArray is false, so the item type fields stay null.
    FIELDINFO[3].typeJavaName = "com.sap.sdt.hostctrl.types.ResponseMessage[]";
    FIELDINFO[3].typeLocalName = "ArrayOfResponseMessage";
    FIELDINFO[3].typeUri = "urn:SAPHostControl";
    FIELDINFO[3].getterMethod = "getMResponseMessages";
    FIELDINFO[3].setterMethod = "setMResponseMessages";
    FIELDINFO[3].checkMethod = "hasMResponseMessages";
  }

  public int _getModelType() {
    return 3;
  }

  public void setMFaultCode(long _MFaultCode) {
    _f_MFaultCode = _MFaultCode;
    _f_hasMFaultCode = true;
  }

  public long getMFaultCode() {
    return _f_MFaultCode;
  }

  public boolean hasMFaultCode() {
    return _f_hasMFaultCode;
  }

  public void setMMessage(String _MMessage) {
    _f_MMessage = _MMessage;
    _f_hasMMessage = true;
  }

  public String getMMessage() {
    return _f_MMessage;
  }

  public boolean hasMMessage() {
    return _f_hasMMessage;
  }

  public void setMOperationID(String _MOperationID) {
    _f_MOperationID = _MOperationID;
    _f_hasMOperationID = true;
  }

  public String getMOperationID() {
    return _f_MOperationID;
  }

  public boolean hasMOperationID() {
    return _f_hasMOperationID;
  }

  public void setMResponseMessages(ResponseMessage[] _MResponseMessages) {
    _f_MResponseMessages = _MResponseMessages;
    // The array reference is stored as given and getMResponseMessages returns that same reference,
    // so later changes to the array by either side are seen by the other.
    _f_hasMResponseMessages = true;
  }

  public ResponseMessage[] getMResponseMessages() {
    return _f_MResponseMessages;
  }

  public boolean hasMResponseMessages() {
    return _f_hasMResponseMessages;
  }

  static {
    // Running both init methods here means the tables exist before any instance calls _getFields
    // or _getAttributes.
    initFields();
    initAttribs();
  }

  private long _f_MFaultCode;
  private boolean _f_hasMFaultCode;
  private String _f_MMessage;
  private boolean _f_hasMMessage;
  private String _f_MOperationID;
  private boolean _f_hasMOperationID;
  private ResponseMessage[] _f_MResponseMessages;
  private boolean _f_hasMResponseMessages;

  private static boolean init = false;

  public synchronized FieldInfo[] _getFields() {
    // Only the first call merges; init is static, so the merged array is shared by every instance
    // of the class.
    if (!init) {
      FieldInfo[] parentFI = super._getFields();
      FIELDINFO = _insertFieldInfo(parentFI, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
  }

  /**
   * Counts this table's entries plus the parent's count from its own _getNumberOfFields.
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
