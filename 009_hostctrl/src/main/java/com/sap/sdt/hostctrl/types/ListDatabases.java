/*
 * Holds the one argument of a request in the urn:SAPHostControl namespace, an array of Property
 * values, and describes it to the SOAP encoding layer inherited from GeneratedComplexType. The
 * static block fills a one-entry FIELDINFO table that gives the element name aArguments, its
 * schema type ArrayOfProperty and the accessor names. On its first call, _getFields merges the
 * parent's field descriptors with that table. The type declares no XML attributes.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ListDatabases extends GeneratedComplexType {

  /**
   * Backing value for the aArguments element. The encoder reaches it through the getter and setter
   * names stored in FIELDINFO, so renaming the accessors means changing those strings as well.
   */
  private Property [] _f_AArguments;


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
     // Because of the null check, a second call keeps the existing table. The descriptor requires
     // the element exactly once (minOccurs and maxOccurs are both 1) and does not allow it to be
     // nil.
     if (FIELDINFO != null) return;
     FIELDINFO = new FieldInfo[1];
     FIELDINFO[0] = new FieldInfo();
     FIELDINFO[0].defaultValue = null;
     FIELDINFO[0].fieldJavaName = "AArguments";
     FIELDINFO[0].fieldLocalName = "aArguments";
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
     FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.Property[]";
     FIELDINFO[0].typeLocalName = "ArrayOfProperty";
     FIELDINFO[0].typeUri = "urn:SAPHostControl";
     FIELDINFO[0].getterMethod = "getAArguments";
     FIELDINFO[0].setterMethod = "setAArguments";
     FIELDINFO[0].checkMethod = "hasAArguments";
  }

  public int _getModelType() {
    return 3;
  }
  public void setAArguments(Property[] _AArguments) {
    _f_AArguments = _AArguments;
  }
  public Property[] getAArguments() {

    return _f_AArguments;

  }

  static {
    // Runs once at class load, before any instance exists. FIELDINFO and ATTRIBUTEINFO have no
    // initializers, so nothing later in class setup overwrites what is built here.
    initFields();
    initAttribs();
  }

  private static boolean init = false;
  public synchronized FieldInfo[] _getFields() {
    // On the first call, combines the parent's descriptors with this class's through
    // _insertFieldInfo and stores the result back in FIELDINFO. The static init flag makes later
    // calls return that stored array without merging again.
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
