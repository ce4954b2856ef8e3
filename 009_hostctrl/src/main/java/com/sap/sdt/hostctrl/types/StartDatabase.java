/*
 * Describes a request type with two required elements, an array of Property arguments and an
 * OperationOptions value, and no attributes. The static block builds the element table once when
 * the class loads, with the arguments at index 0 and the options at index 1. _getFields merges the
 * parent's entries in on first use. Instances store only the two references, with no presence
 * flags, because both elements must appear.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class StartDatabase
  extends GeneratedComplexType {

  public String _d_originalUri() {
    return "urn:SAPHostControl"; //$NON-NLS-1$
  }

  public String _d_originalLocalName() {
    return ""; //$NON-NLS-1$
  }

  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) {
      return;
    }

    ATTRIBUTEINFO = new AttributeInfo[0];
  }

  /**
   * Skips the rebuild if FIELDINFO already exists. Otherwise it fills both entries.
   */
  private static synchronized void initFields() {
    if (FIELDINFO != null) {
      return;
    }

    FIELDINFO = new FieldInfo[2];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[1] = new FieldInfo();

    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "AArguments"; //$NON-NLS-1$
    FIELDINFO[0].fieldLocalName = "aArguments"; //$NON-NLS-1$
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = ""; //$NON-NLS-1$
    FIELDINFO[0].isSoapArray = false;
    FIELDINFO[0].maxOccurs = 1;
    // The arguments element must appear exactly once and may not be nil.
    FIELDINFO[0].minOccurs = 1;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.Property[]"; //$NON-NLS-1$
    FIELDINFO[0].typeLocalName = "ArrayOfProperty"; //$NON-NLS-1$
    FIELDINFO[0].typeUri = "urn:SAPHostControl"; //$NON-NLS-1$
    // These strings name the accessor methods below, so renaming a getter or setter means updating
    // this entry too.
    FIELDINFO[0].getterMethod = "getAArguments"; //$NON-NLS-1$
    FIELDINFO[0].setterMethod = "setAArguments"; //$NON-NLS-1$
    FIELDINFO[0].checkMethod = "hasAArguments"; //$NON-NLS-1$

    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "AOptions"; //$NON-NLS-1$
    FIELDINFO[1].fieldLocalName = "aOptions"; //$NON-NLS-1$
    FIELDINFO[1].fieldModel = 1;
    FIELDINFO[1].fieldUri = ""; //$NON-NLS-1$
    FIELDINFO[1].isSoapArray = false;
    FIELDINFO[1].maxOccurs = 1;
    // The options element follows the same required, non-nillable rule. Its type is a single
    // OperationOptions, not an array.
    FIELDINFO[1].minOccurs = 1;
    FIELDINFO[1].nillable = false;
    FIELDINFO[1].soapArrayDimensions = 0;
    FIELDINFO[1].soapArrayItemTypeJavaName = null;
    FIELDINFO[1].soapArrayItemTypeLocalName = null;
    FIELDINFO[1].soapArrayItemTypeUri = null;
    FIELDINFO[1].typeJavaName = "com.sap.sdt.hostctrl.types.OperationOptions"; //$NON-NLS-1$
    FIELDINFO[1].typeLocalName = "OperationOptions"; //$NON-NLS-1$
    FIELDINFO[1].typeUri = "urn:SAPHostControl"; //$NON-NLS-1$
    FIELDINFO[1].getterMethod = "getAOptions"; //$NON-NLS-1$
    FIELDINFO[1].setterMethod = "setAOptions"; //$NON-NLS-1$
    FIELDINFO[1].checkMethod = "hasAOptions"; //$NON-NLS-1$

  }

  public int _getModelType() {
    return 3;
  }

  /**
   * Stores the reference as passed, with no copy or check. setAOptions below works the same way.
   */
  public void setAArguments(Property[] _AArguments) {
    _f_AArguments = _AArguments;

  }

  public Property[] getAArguments() {
    return _f_AArguments;
  }

  public void setAOptions(OperationOptions _AOptions) {
    _f_AOptions = _AOptions;

  }

  public OperationOptions getAOptions() {
    return _f_AOptions;
  }

  static {
    // Runs at class load so both static tables exist before any instance method reads them.
    initFields();
    initAttribs();
  }

  private Property[] _f_AArguments;
  private OperationOptions _f_AOptions;
  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;

  /**
   * The first call folds the parent's entries into FIELDINFO with _insertFieldInfo and sets init,
   * so the merge happens once per class.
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
   * Before that merge, this gives 2 plus the parent's count.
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
