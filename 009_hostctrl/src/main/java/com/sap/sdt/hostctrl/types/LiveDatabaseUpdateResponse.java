/*
 * Reply to the live database update request: a single OperationResult, carried as the result
 * element in urn:SAPHostControl. The static block builds a one-entry field descriptor that names
 * that type and the getResult and setResult accessors, plus an empty attribute table. _getFields
 * merges parent descriptors with the table once, then serves the cached array.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class LiveDatabaseUpdateResponse extends GeneratedComplexType {

  /**
   * The operation's outcome object. It is declared as a required, non-nillable element.
   */
  private OperationResult _f_Result;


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
     // The null check makes the build happen once. The single descriptor names OperationResult as
     // a plain type rather than an array.
     if (FIELDINFO != null) return;
     FIELDINFO = new FieldInfo[1];
     FIELDINFO[0] = new FieldInfo();
     FIELDINFO[0].defaultValue = null;
     FIELDINFO[0].fieldJavaName = "Result";
     FIELDINFO[0].fieldLocalName = "result";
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
     FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.OperationResult";
     FIELDINFO[0].typeLocalName = "OperationResult";
     FIELDINFO[0].typeUri = "urn:SAPHostControl";
     FIELDINFO[0].getterMethod = "getResult";
     FIELDINFO[0].setterMethod = "setResult";
     FIELDINFO[0].checkMethod = "hasResult";
  }

  public int _getModelType() {
    return 3;
  }
  public void setResult(OperationResult _Result) {
    _f_Result = _Result;
  }
  public OperationResult getResult() {

    return _f_Result;

  }

  static {
    // Prepares the static descriptor tables when the class loads.
    initFields();
    initAttribs();
  }

  private static boolean init = false;
  public synchronized FieldInfo[] _getFields() {
    // The static init flag guards the one-time merge with super._getFields(), and synchronization
    // keeps concurrent callers from merging twice.
    if (init == false) {
      FieldInfo[] parentArray = super._getFields();
      FIELDINFO =
        _insertFieldInfo(parentArray, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
  }

  public int _getNumberOfFields() {
    return (FIELDINFO.length + super._getNumberOfFields());
  }
  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }
  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }

}
