/*
 * Describes a complex type that holds one optional, nillable string element, the identifier, and
 * no attributes. The static block fills the field and attribute tables at class load, and
 * _getFields, the count methods and _getAttributes expose them. Each instance holds the string
 * plus a flag that tells whether it was set.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ServiceIdentifier
  extends GeneratedComplexType {

  public String _d_originalUri() {
    return "urn:SAPHostControl"; //$NON-NLS-1$
  }

  public String _d_originalLocalName() {
    return "ServiceIdentifier"; //$NON-NLS-1$
  }

  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) {
      return;
    }

    ATTRIBUTEINFO = new AttributeInfo[0];
  }

  /**
   * Builds a one-entry metadata table, or returns at once if the table already exists.
   */
  private static synchronized void initFields() {
    if (FIELDINFO != null) {
      return;
    }

    FIELDINFO = new FieldInfo[1];
    FIELDINFO[0] = new FieldInfo();

    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "MIdentifier"; //$NON-NLS-1$
    FIELDINFO[0].fieldLocalName = "mIdentifier"; //$NON-NLS-1$
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = ""; //$NON-NLS-1$
    FIELDINFO[0].isSoapArray = false;
    FIELDINFO[0].maxOccurs = 1;
    // The identifier may be absent or sent as nil, which matches the has/clear flag kept below.
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].nillable = true;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "java.lang.String"; //$NON-NLS-1$
    FIELDINFO[0].typeLocalName = "string"; //$NON-NLS-1$
    FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$
    FIELDINFO[0].getterMethod = "getMIdentifier"; //$NON-NLS-1$
    FIELDINFO[0].setterMethod = "setMIdentifier"; //$NON-NLS-1$
    FIELDINFO[0].checkMethod = "hasMIdentifier"; //$NON-NLS-1$

  }

  public int _getModelType() {
    return 3;
  }

  /**
   * Any call sets the presence flag, even when the value passed is null.
   */
  public void setMIdentifier(String _MIdentifier) {
    _f_MIdentifier = _MIdentifier;

    _f_hasMIdentifier = true;

  }

  public String getMIdentifier() {
    return _f_MIdentifier;
  }

  public boolean hasMIdentifier() {
    return _f_hasMIdentifier;
  }

  /**
   * Resets only the flag. The string stays, and getMIdentifier still returns it.
   */
  public void clearMIdentifier() {
    _f_hasMIdentifier = false;
  }

  static {
    initFields();
    initAttribs();
  }

  private String _f_MIdentifier;
  private boolean _f_hasMIdentifier;
  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;

  /**
   * The first call merges the parent's entries into FIELDINFO through _insertFieldInfo. The init
   * flag keeps later calls from merging again.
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
