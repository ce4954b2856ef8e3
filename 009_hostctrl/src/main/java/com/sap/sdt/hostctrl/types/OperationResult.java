/*
 * Describes a complex type with two elements for the web service encoding layer: an optional,
 * nillable string operation ID and a required array of ResponseMessage entries. The static block
 * fills two static tables when the class loads: FIELDINFO holds the element metadata and
 * ATTRIBUTEINFO holds the attributes, which is an empty array here. _getFields and the count and
 * attribute methods expose these tables. Each instance holds only the two values, plus a flag that
 * records whether the ID was set.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class OperationResult
  extends GeneratedComplexType {

  public String _d_originalUri() {
    return "urn:SAPHostControl"; //$NON-NLS-1$
  }

  public String _d_originalLocalName() {
    return "OperationResult"; //$NON-NLS-1$
  }

  /**
   * This type has no attributes, so the table is an empty array. The null check turns any later
   * call into a no-op.
   */
  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) {
      return;
    }

    ATTRIBUTEINFO = new AttributeInfo[0];
  }

  /**
   * Builds metadata for both elements, with the ID at index 0 and the results at index 1. It
   * returns early if the table already exists, so its body runs at most once.
   */
  private static synchronized void initFields() {
    if (FIELDINFO != null) {
      return;
    }

    FIELDINFO = new FieldInfo[2];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[1] = new FieldInfo();

    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "MOperationID"; //$NON-NLS-1$
    FIELDINFO[0].fieldLocalName = "mOperationID"; //$NON-NLS-1$
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = ""; //$NON-NLS-1$
    FIELDINFO[0].isSoapArray = false;
    FIELDINFO[0].maxOccurs = 1;
    // minOccurs 0 together with nillable true means the ID element may be left out or sent as nil.
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].nillable = true;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "java.lang.String"; //$NON-NLS-1$
    FIELDINFO[0].typeLocalName = "string"; //$NON-NLS-1$
    FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$
    // These strings name the accessor methods below, so renaming setMOperationID or its siblings
    // means changing them here too.
    FIELDINFO[0].getterMethod = "getMOperationID"; //$NON-NLS-1$
    FIELDINFO[0].setterMethod = "setMOperationID"; //$NON-NLS-1$
    FIELDINFO[0].checkMethod = "hasMOperationID"; //$NON-NLS-1$

    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "MOperationResults"; //$NON-NLS-1$
    FIELDINFO[1].fieldLocalName = "mOperationResults"; //$NON-NLS-1$
    FIELDINFO[1].fieldModel = 1;
    FIELDINFO[1].fieldUri = ""; //$NON-NLS-1$
    FIELDINFO[1].isSoapArray = false;
    FIELDINFO[1].maxOccurs = 1;
    // Unlike the ID, the results element must appear exactly once and may not be nil.
    FIELDINFO[1].minOccurs = 1;
    FIELDINFO[1].nillable = false;
    FIELDINFO[1].soapArrayDimensions = 0;
    FIELDINFO[1].soapArrayItemTypeJavaName = null;
    FIELDINFO[1].soapArrayItemTypeLocalName = null;
    FIELDINFO[1].soapArrayItemTypeUri = null;
    FIELDINFO[1].typeJavaName = "com.sap.sdt.hostctrl.types.ResponseMessage[]"; //$NON-NLS-1$
    FIELDINFO[1].typeLocalName = "ArrayOfResponseMessages"; //$NON-NLS-1$
    FIELDINFO[1].typeUri = "urn:SAPHostControl"; //$NON-NLS-1$
    FIELDINFO[1].getterMethod = "getMOperationResults"; //$NON-NLS-1$
    FIELDINFO[1].setterMethod = "setMOperationResults"; //$NON-NLS-1$
    FIELDINFO[1].checkMethod = "hasMOperationResults"; //$NON-NLS-1$

  }

  public int _getModelType() {
    return 3;
  }

  /**
   * Storing any value, including null, marks the ID as present, so hasMOperationID then returns
   * true.
   */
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

  /**
   * Resets only the presence flag. The stored string is kept, and getMOperationID still returns
   * it.
   */
  public void clearMOperationID() {
    _f_hasMOperationID = false;
  }

  /**
   * No presence flag is kept for the results, and a null array is stored as given.
   */
  public void setMOperationResults(ResponseMessage[] _MOperationResults) {
    _f_MOperationResults = _MOperationResults;

  }

  public ResponseMessage[] getMOperationResults() {
    return _f_MOperationResults;
  }

  static {
    // Runs at class load so both static tables exist before any instance method reads them. Each
    // initializer touches only its own table and guards against null.
    initFields();
    initAttribs();
  }

  private String _f_MOperationID;
  private boolean _f_hasMOperationID;
  private ResponseMessage[] _f_MOperationResults;
  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;

  /**
   * On the first call, merges the parent's field entries with this class's through
   * _insertFieldInfo and stores the merged array back in FIELDINFO. The static init flag stops the
   * merge from running again.
   */
  public synchronized FieldInfo[] _getFields() {
    if (!init) {
      FieldInfo[] parentFI = super._getFields();
      FIELDINFO = _insertFieldInfo(parentFI, FIELDINFO);
      init = true;
    }

    return FIELDINFO;
  }

  private static boolean init = false;

  /**
   * Reads FIELDINFO as it currently stands. Before any _getFields call, this gives 2 plus the
   * parent's count.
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
