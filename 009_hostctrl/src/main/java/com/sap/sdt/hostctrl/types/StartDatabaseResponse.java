/*
 * Describes a response type with one required element holding an OperationResult, which in turn
 * carries the operation ID and the response messages. The element table is built statically at
 * class load and merged with the parent's entries on the first _getFields call. Each instance
 * stores only the result reference.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class StartDatabaseResponse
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
   * Builds a single entry that points at the OperationResult complex type, or returns early if the
   * table is already built.
   */
  private static synchronized void initFields() {
    if (FIELDINFO != null) {
      return;
    }

    FIELDINFO = new FieldInfo[1];
    FIELDINFO[0] = new FieldInfo();

    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "Result"; //$NON-NLS-1$
    FIELDINFO[0].fieldLocalName = "result"; //$NON-NLS-1$
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = ""; //$NON-NLS-1$
    FIELDINFO[0].isSoapArray = false;
    FIELDINFO[0].maxOccurs = 1;
    // The result must be present exactly once and may not be nil, so the class has no has/clear
    // pair for it.
    FIELDINFO[0].minOccurs = 1;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.OperationResult"; //$NON-NLS-1$
    FIELDINFO[0].typeLocalName = "OperationResult"; //$NON-NLS-1$
    FIELDINFO[0].typeUri = "urn:SAPHostControl"; //$NON-NLS-1$
    FIELDINFO[0].getterMethod = "getResult"; //$NON-NLS-1$
    FIELDINFO[0].setterMethod = "setResult"; //$NON-NLS-1$
    FIELDINFO[0].checkMethod = "hasResult"; //$NON-NLS-1$

  }

  public int _getModelType() {
    return 3;
  }

  /**
   * Stores the reference as passed. The nested OperationResult keeps its own presence flag for the
   * ID.
   */
  public void setResult(OperationResult _Result) {
    _f_Result = _Result;

  }

  public OperationResult getResult() {
    return _f_Result;
  }

  static {
    initFields();
    initAttribs();
  }

  private OperationResult _f_Result;
  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;

  /**
   * Merges the parent's entries only once. Because init and FIELDINFO are static, every instance
   * shares the merged table.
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
   * Before the merge, this gives 1 plus the parent's count.
   */
  public int _getNumberOfFields() {
    return FIELDINFO.length + super._getNumberOfFields();
  }

  /**
   * Returns the empty array built at class load, so _getNumberOfAttributes returns 0.
   */
  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }

  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }
}
