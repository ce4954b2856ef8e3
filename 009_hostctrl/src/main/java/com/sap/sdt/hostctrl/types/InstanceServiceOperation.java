/*
 * Holds one operation request as two required values, a TargetService and an operation code
 * string, and describes them to the web-service encoding layer through static FieldInfo and
 * AttributeInfo tables. The static block fills both tables when the class loads, and _getFields
 * merges the parent's field entries into FIELDINFO once. Each setter stores its value and raises a
 * has-flag, so a value never set can be told apart from one set to null.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

/**
 * An operation (OperationCode) on a service of an instance (TargetService).
 */
public class InstanceServiceOperation extends GeneratedComplexType {

  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }

  public String _d_originalLocalName() {
    return "InstanceServiceOperation";
  }

  private static AttributeInfo[] ATTRIBUTEINFO;

  private static synchronized void initAttribs() {
    // Returning early keeps a second call from rebuilding the table; the array has length 0
    // because this type declares no attributes.
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[0];
  }

  private static FieldInfo[] FIELDINFO;

  private static synchronized void initFields() {
    if (FIELDINFO != null) return;
    // The getter, setter and check method names below are plain strings, so renaming an accessor
    // means changing its string here too; the compiler does not check them.
    FIELDINFO = new FieldInfo[2];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "MTarget";
    FIELDINFO[0].fieldLocalName = "mTarget";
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
    // The target refers to the TargetService class of this package, while the operation below is a
    // Java String whose schema type is OperationCode.
    FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.TargetService";
    FIELDINFO[0].typeLocalName = "TargetService";
    FIELDINFO[0].typeUri = "urn:SAPHostControl";
    FIELDINFO[0].getterMethod = "getMTarget";
    FIELDINFO[0].setterMethod = "setMTarget";
    FIELDINFO[0].checkMethod = "hasMTarget";
    FIELDINFO[1] = new FieldInfo();
    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "MOperation";
    FIELDINFO[1].fieldLocalName = "mOperation";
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
    FIELDINFO[1].typeJavaName = "java.lang.String";
    FIELDINFO[1].typeLocalName = "OperationCode";
    FIELDINFO[1].typeUri = "urn:SAPHostControl";
    FIELDINFO[1].getterMethod = "getMOperation";
    FIELDINFO[1].setterMethod = "setMOperation";
    FIELDINFO[1].checkMethod = "hasMOperation";
  }

  public int _getModelType() {
    return 3;
  }

  public void setMTarget(TargetService _MTarget) {
    _f_MTarget = _MTarget;
    // Nothing in this class resets the flag, so it stays true even if null was passed.
    _f_hasMTarget = true;
  }

  public TargetService getMTarget() {
    return _f_MTarget;
  }

  public boolean hasMTarget() {
    return _f_hasMTarget;
  }

  public void setMOperation(String _MOperation) {
    _f_MOperation = _MOperation;
    _f_hasMOperation = true;
  }

  public String getMOperation() {
    return _f_MOperation;
  }

  public boolean hasMOperation() {
    return _f_hasMOperation;
  }

  static {
    // Static initializers run in textual order, and FIELDINFO and ATTRIBUTEINFO have no
    // initializers of their own, so the tables filled here are not overwritten afterwards.
    initFields();
    initAttribs();
  }

  private TargetService _f_MTarget;
  private boolean _f_hasMTarget;
  private String _f_MOperation;
  private boolean _f_hasMOperation;

  private static boolean init = false;

  public synchronized FieldInfo[] _getFields() {
    if (!init) {
      FieldInfo[] parentFI = super._getFields();
      // The first call replaces FIELDINFO with the result of _insertFieldInfo on the parent's
      // entries and this class's; the static init flag then skips the merge on later calls.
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
