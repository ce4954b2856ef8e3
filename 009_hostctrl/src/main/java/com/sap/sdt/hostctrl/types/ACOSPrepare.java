/*
 * Carries the request to prepare a batch of operations: an array of ACOperation entries and an
 * OperationOptions value, both required elements. The static FieldInfo table lets the type-mapping
 * runtime read and write them through the named getters and setters. _getFields folds in the
 * superclass's fields once, on its first call.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ACOSPrepare extends GeneratedComplexType
{

  /**
   * These are plain fields with no has-flags: nothing records whether they were set, so an unset
   * value reads as null.
   */
  private ACOperation[] aOperation;
  private OperationOptions aOptions;

  public String _d_originalUri() { return "urn:SAPHostControl"; }
  public String _d_originalLocalName() { return ""; }

  private static synchronized void initAttribs() {
    if( ATTRIBUTEINFO != null) return ;
    ATTRIBUTEINFO = new AttributeInfo[0];
  }
  private static synchronized void initFields() {
    if( FIELDINFO != null) return ;
    // Both entries set minOccurs 1 and nillable false, so each element must appear in the XML and
    // carry a value.
    FIELDINFO = new FieldInfo[2];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[1] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "AOperation";
    FIELDINFO[0].fieldLocalName = "aOperation";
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
    // The whole ACOperation array is a single element of a named array type, not a SOAP-encoded
    // array.
    FIELDINFO[0].typeJavaName = "com.sap.sdt.hostctrl.types.ACOperation[]";
    FIELDINFO[0].typeLocalName = "ArrayOfACOperation";
    FIELDINFO[0].typeUri = "urn:SAPHostControl";
    FIELDINFO[0].getterMethod = "getAOperation";
    FIELDINFO[0].setterMethod = "setAOperation";
    FIELDINFO[0].checkMethod="hasAOperation";

    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "AOptions";
    FIELDINFO[1].fieldLocalName = "aOptions";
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
    FIELDINFO[1].typeJavaName = "com.sap.sdt.hostctrl.types.OperationOptions";
    FIELDINFO[1].typeLocalName = "OperationOptions";
    FIELDINFO[1].typeUri = "urn:SAPHostControl";
    FIELDINFO[1].getterMethod = "getAOptions";
    FIELDINFO[1].setterMethod = "setAOptions";
    FIELDINFO[1].checkMethod="hasAOptions";

  }
  public ACOSPrepare() {
    super();
  }
  /**
   * Returns the same model code as the other generated types in this package.
   */
  public int _getModelType() { return 3; }
  public void setAOperation(ACOperation[] parm) {this.aOperation = parm;}
  public ACOperation[] getAOperation() {return this.aOperation;}

  public void setAOptions(OperationOptions parm) {this.aOptions = parm;}
  public OperationOptions getAOptions() {return this.aOptions;}

  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;
  static { initFields();  initAttribs(); }
  private static boolean init=false;
    /**
     * The static flag means the superclass table is merged only once per class. Later calls, from
     * any instance, get the cached combined array.
     */
    public synchronized FieldInfo[] _getFields() {
		if (!init) {
			FieldInfo[] superFields = super._getFields();
			FIELDINFO = _insertFieldInfo(superFields, FIELDINFO);
			init = true;
		}
		return FIELDINFO;
	}
    public int _getNumberOfFields() {
	// Adds the local table length to the superclass count. With two local entries and, say, zero
	// inherited ones, the result is 2.
	return FIELDINFO.length + super._getNumberOfFields();
    }
  public AttributeInfo[] _getAttributes() { return ATTRIBUTEINFO; }
  public int _getNumberOfAttributes() { return ATTRIBUTEINFO.length; }
}
