/*
 * Carries the reply to the database-listing request: one result element holding an array of
 * Database values in the urn:SAPHostControl namespace. The static block builds a single FieldInfo
 * that maps the element result to the type ArrayOfDatabase and to the getResult and setResult
 * accessors. _getFields joins the parent's descriptors with this table once and keeps the merged
 * array. The element list is described to the encoder, and there are no attributes.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ListDatabasesResponse extends GeneratedComplexType {

  /**
   * Array of Database entries, set and read only through the accessors named in the descriptor.
   * Nothing in this class requires it to be non-null.
   */
  private Database [] _f_Result;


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
     // Returns at once if the table already exists, so the static block and any repeat call build
     // it only once. The element is marked required and non-nillable.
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
     FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.Database[]";
     FIELDINFO[0].typeLocalName = "ArrayOfDatabase";
     FIELDINFO[0].typeUri = "urn:SAPHostControl";
     FIELDINFO[0].getterMethod = "getResult";
     FIELDINFO[0].setterMethod = "setResult";
     FIELDINFO[0].checkMethod = "hasResult";
  }

  public int _getModelType() {
    return 3;
  }
  public void setResult(Database[] _Result) {
    _f_Result = _Result;
  }
  public Database[] getResult() {

    return _f_Result;

  }

  static {
    // Builds the field table first and the empty attribute table second. Neither depends on the
    // other.
    initFields();
    initAttribs();
  }

  private static boolean init = false;
  public synchronized FieldInfo[] _getFields() {
    // Only the first caller merges with super._getFields(). Because the method is synchronized,
    // two threads cannot both merge at the same time.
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
