/*
 * One result entry of an operation, an optional message key and an optional message value, both
 * strings. Its field table, filled in the static block, lets the encoding layer find each
 * element's getter, setter and has-method by name; OperationException holds these entries as an
 * array. Setters keep the value and a presence flag side by side.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

/**
 * One result line of a host control operation: a message key and its value.
 */
public class ResponseMessage extends GeneratedComplexType {

  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }

  public String _d_originalLocalName() {
    return "ResponseMessage";
  }

  private static AttributeInfo[] ATTRIBUTEINFO;

  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[0];
  }

  private static FieldInfo[] FIELDINFO;

  private static synchronized void initFields() {
    if (FIELDINFO != null) return;
    // Two entries, key first then value; both use minOccurs 0 and nillable true, so either may be
    // missing in the XML.
    FIELDINFO = new FieldInfo[2];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "MMessageKey";
    FIELDINFO[0].fieldLocalName = "mMessageKey";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "";
    FIELDINFO[0].isSoapArray = false;
    FIELDINFO[0].maxOccurs = 1;
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].nillable = true;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "java.lang.String";
    FIELDINFO[0].typeLocalName = "string";
    FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[0].getterMethod = "getMMessageKey";
    FIELDINFO[0].setterMethod = "setMMessageKey";
    FIELDINFO[0].checkMethod = "hasMMessageKey";
    FIELDINFO[1] = new FieldInfo();
    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "MMessageValue";
    FIELDINFO[1].fieldLocalName = "mMessageValue";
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
    // The getter, setter and check names are only strings, so keeping them equal to the accessor
    // names below is up to whoever edits either side.
    FIELDINFO[1].getterMethod = "getMMessageValue";
    FIELDINFO[1].setterMethod = "setMMessageValue";
    FIELDINFO[1].checkMethod = "hasMMessageValue";
  }

  public int _getModelType() {
    return 3;
  }

  public void setMMessageKey(String _MMessageKey) {
    _f_MMessageKey = _MMessageKey;
    // The flag is set even for a null value and never cleared, so once set, hasMMessageKey stays
    // true for the life of the object.
    _f_hasMMessageKey = true;
  }

  public String getMMessageKey() {
    return _f_MMessageKey;
  }

  public boolean hasMMessageKey() {
    return _f_hasMMessageKey;
  }

  public void setMMessageValue(String _MMessageValue) {
    _f_MMessageValue = _MMessageValue;
    _f_hasMMessageValue = true;
  }

  public String getMMessageValue() {
    return _f_MMessageValue;
  }

  public boolean hasMMessageValue() {
    return _f_hasMMessageValue;
  }

  static {
    // initFields runs before initAttribs, but the two fill separate tables, so their order does
    // not matter.
    initFields();
    initAttribs();
  }

  private String _f_MMessageKey;
  private boolean _f_hasMMessageKey;
  private String _f_MMessageValue;
  private boolean _f_hasMMessageValue;

  private static boolean init = false;

  public synchronized FieldInfo[] _getFields() {
    // The merge with the parent's field entries happens on the first call only; the result
    // replaces the static FIELDINFO that later calls and _getNumberOfFields read.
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
