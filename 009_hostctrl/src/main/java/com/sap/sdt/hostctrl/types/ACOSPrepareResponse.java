/*
 * Wraps the reply to the preparation request: a single required OperationResult element. It
 * follows the request type's pattern: a static one-entry FieldInfo table built at class load,
 * merged once with the superclass fields by _getFields.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ACOSPrepareResponse extends GeneratedComplexType
{

  private OperationResult result;

  public String _d_originalUri() { return "urn:SAPHostControl"; }
  public String _d_originalLocalName() { return ""; }

  private static synchronized void initAttribs() {
    if( ATTRIBUTEINFO != null) return ;
    ATTRIBUTEINFO = new AttributeInfo[0];
  }
  private static synchronized void initFields() {
    if( FIELDINFO != null) return ;
    // The single entry is for the result. minOccurs 1 and nillable false require the element to be
    // present and to have content.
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
    FIELDINFO[0].checkMethod="hasResult";

  }
  public ACOSPrepareResponse() {
    super();
  }
  public int _getModelType() { return 3; }
  /**
   * There is no has-flag here, so a null result cannot be told apart from one that was never set.
   */
  public void setResult(OperationResult parm) {this.result = parm;}
  public OperationResult getResult() {return this.result;}

  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;
  static { initFields();  initAttribs(); }
  private static boolean init=false;
    /**
     * Synchronized, with a static flag, so the merge with the superclass fields happens once.
     * FIELDINFO is then replaced by the merged array.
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
	return FIELDINFO.length + super._getNumberOfFields();
    }
  /**
   * initAttribs stores an empty array here, so the attribute count is 0.
   */
  public AttributeInfo[] _getAttributes() { return ATTRIBUTEINFO; }
  public int _getNumberOfAttributes() { return ATTRIBUTEINFO.length; }
}
