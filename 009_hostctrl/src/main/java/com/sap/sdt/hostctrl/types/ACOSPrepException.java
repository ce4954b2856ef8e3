/*
 * Holds the fault detail for a failed preparation: an info string and an array of response
 * messages. Each has a has-flag, so an unset field can be told apart from one set to null. The
 * static FieldInfo table describes both elements to the type-mapping runtime, and _getFields
 * merges in the superclass's fields on its first call and caches the combined table.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ACOSPrepException extends GeneratedComplexType
{

  private String mACOSPrepExceptionInfo;
  /**
   * The setter sets this flag to true and clear sets it to false. The value field is left alone,
   * so clear does not erase the stored string.
   */
  private boolean hasMACOSPrepExceptionInfo;
  private ResponseMessage[] mResponseMessages;
  private boolean hasMResponseMessages;

  public String _d_originalUri() { return "urn:SAPHostControl"; }
  public String _d_originalLocalName() { return "ACOSPrepException"; }

  private static synchronized void initAttribs() {
    // The null check turns repeated calls into no-ops. This type has no XML attributes, so an
    // empty array is stored.
    if( ATTRIBUTEINFO != null) return ;
    ATTRIBUTEINFO = new AttributeInfo[0];
  }
  private static synchronized void initFields() {
    if( FIELDINFO != null) return ;
    // There is one entry per element, in field order. Both are optional (minOccurs 0) and
    // nillable, and each names its has-flag accessor as checkMethod.
    FIELDINFO = new FieldInfo[2];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[1] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "MACOSPrepExceptionInfo";
    FIELDINFO[0].fieldLocalName = "mACOSPrepExceptionInfo";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "";
    FIELDINFO[0].isSoapArray = false;
    FIELDINFO[0].maxOccurs = 1;
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].nillable = true;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "java.lang.String";
    FIELDINFO[0].typeLocalName = "string";
    FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[0].getterMethod = "getMACOSPrepExceptionInfo";
    FIELDINFO[0].setterMethod = "setMACOSPrepExceptionInfo";
    FIELDINFO[0].checkMethod="hasMACOSPrepExceptionInfo";

    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "MResponseMessages";
    FIELDINFO[1].fieldLocalName = "mResponseMessages";
    FIELDINFO[1].fieldModel = 1;
    FIELDINFO[1].fieldUri = "";
    FIELDINFO[1].isSoapArray = false;
    FIELDINFO[1].maxOccurs = 1;
    FIELDINFO[1].minOccurs = 0;
    FIELDINFO[1].nillable = true;
    FIELDINFO[1].soapArrayDimensions = 0;
    FIELDINFO[1].soapArrayItemTypeJavaName = null;
    FIELDINFO[1].soapArrayItemTypeLocalName = null;
    FIELDINFO[1].soapArrayItemTypeUri = null;
    // Mapped to a named array type rather than a SOAP-encoded array, hence isSoapArray is false
    // and no item-type data is given.
    FIELDINFO[1].typeJavaName = "com.sap.sdt.hostctrl.types.ResponseMessage[]";
    FIELDINFO[1].typeLocalName = "ArrayOfResponseMessages";
    FIELDINFO[1].typeUri = "urn:SAPHostControl";
    FIELDINFO[1].getterMethod = "getMResponseMessages";
    FIELDINFO[1].setterMethod = "setMResponseMessages";
    FIELDINFO[1].checkMethod="hasMResponseMessages";

  }
  public ACOSPrepException() {
    super();
  }
  public int _getModelType() { return 3; }
  public void setMACOSPrepExceptionInfo(String parm) {this.mACOSPrepExceptionInfo = parm;hasMACOSPrepExceptionInfo=true;}
  public String getMACOSPrepExceptionInfo() {return this.mACOSPrepExceptionInfo;}
  public boolean hasMACOSPrepExceptionInfo() { return this.hasMACOSPrepExceptionInfo; }
  public void clearMACOSPrepExceptionInfo() {hasMACOSPrepExceptionInfo=false;}

  public void setMResponseMessages(ResponseMessage[] parm) {this.mResponseMessages = parm;hasMResponseMessages=true;}
  public ResponseMessage[] getMResponseMessages() {return this.mResponseMessages;}
  public boolean hasMResponseMessages() { return this.hasMResponseMessages; }
  public void clearMResponseMessages() {hasMResponseMessages=false;}

  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;
  static { initFields();  initAttribs(); }
  private static boolean init=false;
    /**
     * The static flag makes the merge happen once per class, not once per instance, and
     * synchronized keeps two threads from merging at the same time. After that, FIELDINFO holds
     * the combined table, so later calls return it directly.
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
  public AttributeInfo[] _getAttributes() { return ATTRIBUTEINFO; }
  public int _getNumberOfAttributes() { return ATTRIBUTEINFO.length; }
}
