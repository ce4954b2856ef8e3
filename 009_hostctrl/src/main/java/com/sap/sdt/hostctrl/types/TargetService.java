/*
 * Holds the two values of the urn:SAPHostControl "TargetService" complex type, a service type
 * string and a ServiceIdentifier, with static field and attribute metadata the encoding framework
 * can read. The static block builds that metadata once when the class loads. The first _getFields
 * call then merges the parent's fields into FIELDINFO, and later calls return the merged array.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;

public class TargetService
    extends com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType {
  
  private java.lang.String _f_MServiceType;
  public String _d_originalUri() {
    return "urn:SAPHostControl";
  }
  public String _d_originalLocalName() {
    return "TargetService";
  }
  /**
   * Built as an empty array, so the type carries no XML attributes and _getNumberOfAttributes
   * returns 0.
   */
  private static AttributeInfo[] ATTRIBUTEINFO; 
  private static synchronized void initAttribs() {
    // The null check makes repeated calls no-ops, so the array is built only once.
    if (ATTRIBUTEINFO != null) {
      return;
    }
    
    ATTRIBUTEINFO = new AttributeInfo[0];
  }
  private static FieldInfo[] FIELDINFO;
  private static synchronized void initFields() {
    if (FIELDINFO != null) {
      return;
    }
    
    // Index 0 describes the service type and index 1 the identifier. Both have minOccurs and
    // maxOccurs of 1 and are not nillable, so each is one required element.
    FIELDINFO = new FieldInfo[2];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[1] = new FieldInfo();
    
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "MServiceType";
    FIELDINFO[0].fieldLocalName = "mServiceType";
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
    FIELDINFO[0].typeJavaName = "java.lang.String";
    FIELDINFO[0].typeLocalName = "ServiceType";
    FIELDINFO[0].typeUri = "urn:SAPHostControl";
    // These strings name the accessor methods below, so renaming a getter or setter means updating
    // its string here too.
    FIELDINFO[0].getterMethod = "getMServiceType";
    FIELDINFO[0].setterMethod = "setMServiceType";
    FIELDINFO[0].checkMethod = "hasMServiceType";
    
    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "MServiceIdentifier";
    FIELDINFO[1].fieldLocalName = "mServiceIdentifier";
    FIELDINFO[1].fieldModel = 1;
    FIELDINFO[1].fieldUri = "";
    FIELDINFO[1].isSoapArray = false;
    FIELDINFO[1].maxOccurs = 1;
    FIELDINFO[1].minOccurs = 1;
    FIELDINFO[1].nillable = false;
    FIELDINFO[1].soapArrayDimensions = 0;
    FIELDINFO[1].soapArrayItemTypeJavaName = null;
    FIELDINFO[1].soapArrayItemTypeLocalName = null;
    FIELDINFO[1].soapArrayItemTypeUri = null;
    FIELDINFO[1].typeJavaName = "com.sap.sdt.hostctrl.types.ServiceIdentifier";
    FIELDINFO[1].typeLocalName = "ServiceIdentifier";
    FIELDINFO[1].typeUri = "urn:SAPHostControl";
    FIELDINFO[1].getterMethod = "getMServiceIdentifier";
    FIELDINFO[1].setterMethod = "setMServiceIdentifier";
    FIELDINFO[1].checkMethod = "hasMServiceIdentifier";
  }
  public int _getModelType() {return 3;}
  static {
    initFields();
    initAttribs();
  }
  /**
                   * This is auto genarated method, do not modify it!
                   */
  public synchronized FieldInfo[] _getFields() {
    // After the first merge, FIELDINFO holds the parent's entries combined with this type's two,
    // and every later call returns that same array.
    if (!init) {
      FieldInfo[] parent = super._getFields();
      FIELDINFO = _insertFieldInfo(parent, FIELDINFO);
              
      init = true;
    }
    return FIELDINFO;
  }
  /**
                   * This is auto genarated method, do not modify it!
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
  private com.sap.sdt.hostctrl.types.ServiceIdentifier _f_MServiceIdentifier;
  
  
  /**
   * This is auto genarated method, do not modify it!
   */
  public void setMServiceType(java.lang.String _MServiceType){
    // Stores the value as given, with no null check, although the metadata marks this element as
    // required.
    this._f_MServiceType = _MServiceType;
  }/**
   * This is auto genarated method, do not modify it!
   */
  public java.lang.String getMServiceType(){
    return this._f_MServiceType;
  }
  
  
  /**
   * This is auto genarated method, do not modify it!
   */
  public void setMServiceIdentifier(com.sap.sdt.hostctrl.types.ServiceIdentifier _MServiceIdentifier){
    this._f_MServiceIdentifier = _MServiceIdentifier;
  }/**
   * This is auto genarated method, do not modify it!
   */
  public com.sap.sdt.hostctrl.types.ServiceIdentifier getMServiceIdentifier(){
    return this._f_MServiceIdentifier;
  }
/**
 * Static, so it is shared by every instance, and the merge in _getFields happens once per class
 * rather than once per object.
 */
private static boolean init = false;
}
