/*
 * Identifies an instance by three optional strings: a system ID, an instance number and a host
 * name. A static field table built when the class loads describes these to the encoding layer, and
 * the first _getFields call merges the parent's entries into it. Each value has a has-flag, so
 * callers can tell which of the three were supplied.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

/**
 * An SAP instance on the host: system ID, instance number and host name.
 */
public class SAPInstance extends GeneratedComplexType {

  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }

  public String _d_originalLocalName() {
    return "SAPInstance";
  }

  private static AttributeInfo[] ATTRIBUTEINFO;

  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[0];
  }

  private static FieldInfo[] FIELDINFO;

  private static synchronized void initFields() {
    if (FIELDINFO != null) return;
    // All three entries use minOccurs 0 and nillable true, so any subset of the values may be
    // absent.
    FIELDINFO = new FieldInfo[3];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "MSid";
    FIELDINFO[0].fieldLocalName = "mSid";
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
    FIELDINFO[0].getterMethod = "getMSid";
    FIELDINFO[0].setterMethod = "setMSid";
    FIELDINFO[0].checkMethod = "hasMSid";
    FIELDINFO[1] = new FieldInfo();
    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "MSystemNumber";
    FIELDINFO[1].fieldLocalName = "mSystemNumber";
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
    // The system number is a String in both the Java and the schema type, so its text passes
    // through unchanged and no numeric parsing or range check happens here.
    FIELDINFO[1].typeJavaName = "java.lang.String";
    FIELDINFO[1].typeLocalName = "string";
    FIELDINFO[1].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[1].getterMethod = "getMSystemNumber";
    FIELDINFO[1].setterMethod = "setMSystemNumber";
    FIELDINFO[1].checkMethod = "hasMSystemNumber";
    FIELDINFO[2] = new FieldInfo();
    FIELDINFO[2].defaultValue = null;
    FIELDINFO[2].fieldJavaName = "MHostname";
    FIELDINFO[2].fieldLocalName = "mHostname";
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
    FIELDINFO[2].getterMethod = "getMHostname";
    FIELDINFO[2].setterMethod = "setMHostname";
    FIELDINFO[2].checkMethod = "hasMHostname";
  }

  public int _getModelType() {
    return 3;
  }

  public void setMSid(String _MSid) {
    _f_MSid = _MSid;
    // Marks the system ID as present; the flag is never cleared, so it stays true even after
    // setMSid(null).
    _f_hasMSid = true;
  }

  public String getMSid() {
    return _f_MSid;
  }

  public boolean hasMSid() {
    return _f_hasMSid;
  }

  public void setMSystemNumber(String _MSystemNumber) {
    _f_MSystemNumber = _MSystemNumber;
    // For example, after setMSystemNumber("00"), getMSystemNumber returns "00" and
    // hasMSystemNumber returns true; on a fresh object they return null and false.
    _f_hasMSystemNumber = true;
  }

  public String getMSystemNumber() {
    return _f_MSystemNumber;
  }

  public boolean hasMSystemNumber() {
    return _f_hasMSystemNumber;
  }

  public void setMHostname(String _MHostname) {
    _f_MHostname = _MHostname;
    _f_hasMHostname = true;
  }

  public String getMHostname() {
    return _f_MHostname;
  }

  public boolean hasMHostname() {
    return _f_hasMHostname;
  }

  static {
    // Runs at class load, so FIELDINFO already holds this class's three entries when the first
    // instance asks for them.
    initFields();
    initAttribs();
  }

  private String _f_MSid;
  private boolean _f_hasMSid;
  private String _f_MSystemNumber;
  private boolean _f_hasMSystemNumber;
  private String _f_MHostname;
  private boolean _f_hasMHostname;

  private static boolean init = false;

  public synchronized FieldInfo[] _getFields() {
    if (!init) {
      // super._getFields supplies the parent's entries and _insertFieldInfo combines them with
      // this class's; the result replaces FIELDINFO, and init stops the merge from running again.
      FieldInfo[] parentFI = super._getFields();
      FIELDINFO = _insertFieldInfo(parentFI, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
  }

  public int _getNumberOfFields() {
    // Adds this class's table length to the parent's own count.
    return FIELDINFO.length + super._getNumberOfFields();
  }

  public AttributeInfo[] _getAttributes() {
    // Returns the shared empty array from initAttribs; callers receive the same static array every
    // time.
    return ATTRIBUTEINFO;
  }

  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }
}
