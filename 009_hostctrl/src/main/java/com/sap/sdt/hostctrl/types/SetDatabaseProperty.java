/*
 * Describes a request type with a single required element, an array of Property arguments, and no
 * attributes. The static block fills the element and attribute tables when the class loads.
 * _getFields merges in the parent's entries on first use, and each instance carries only the
 * argument array.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class SetDatabaseProperty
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
   * Returns at once if the table exists. Otherwise it builds one entry for the argument array.
   */
  private static synchronized void initFields() {
    if (FIELDINFO != null) {
      return;
    }

    FIELDINFO = new FieldInfo[1];
    FIELDINFO[0] = new FieldInfo();

    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "AArguments"; //$NON-NLS-1$
    FIELDINFO[0].fieldLocalName = "aArguments"; //$NON-NLS-1$
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = ""; //$NON-NLS-1$
    FIELDINFO[0].isSoapArray = false;
    FIELDINFO[0].maxOccurs = 1;
    // The element is required exactly once and is not nillable, so the class keeps no presence
    // flag or clear method for it.
    FIELDINFO[0].minOccurs = 1;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.Property[]"; //$NON-NLS-1$
    FIELDINFO[0].typeLocalName = "ArrayOfProperty"; //$NON-NLS-1$
    FIELDINFO[0].typeUri = "urn:SAPHostControl"; //$NON-NLS-1$
    // These strings name the accessor methods, so renaming setAArguments or getAArguments must be
    // mirrored here.
    FIELDINFO[0].getterMethod = "getAArguments"; //$NON-NLS-1$
    FIELDINFO[0].setterMethod = "setAArguments"; //$NON-NLS-1$
    FIELDINFO[0].checkMethod = "hasAArguments"; //$NON-NLS-1$

  }

  public int _getModelType() {
    return 3;
  }

  /**
   * Stores the array reference as given, including null, with no copy or check.
   */
  public void setAArguments(Property[] _AArguments) {
    _f_AArguments = _AArguments;

  }

  public Property[] getAArguments() {
    return _f_AArguments;
  }

  static {
    initFields();
    initAttribs();
  }

  private Property[] _f_AArguments;
  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;

  /**
   * On the first call, combines the parent's entries with this class's and stores the result back
   * in FIELDINFO. The init flag prevents a second merge.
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
   * Before that merge, this gives 1 plus the parent's count.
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
