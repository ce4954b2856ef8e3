/*
 * Holds a single OperationResult under the element result in the urn:SAPHostControl namespace,
 * with no attributes. Class loading builds a one-entry FIELDINFO and an empty ATTRIBUTEINFO. The
 * first _getFields call adds the superclass descriptors before the static init flag is set. The
 * value itself is kept in _f_Result and passes through setResult and getResult unchanged.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class AttachDatabaseResponse extends GeneratedComplexType {
  
  public String _d_originalUri() {return "urn:SAPHostControl";}

  public String _d_originalLocalName() {return "";}

  private static AttributeInfo[] ATTRIBUTEINFO;
  
  private static synchronized void initAttribs() {
    if(ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[0];
  }                    
  
  private static FieldInfo[] FIELDINFO;
  
  private static synchronized void initFields() {
    if(FIELDINFO != null) return;
    FIELDINFO = new FieldInfo[1];
    int fieldIndex = 0;
    // field #0
    FIELDINFO[fieldIndex] = new FieldInfo();
    FIELDINFO[fieldIndex].defaultValue = null;
    FIELDINFO[fieldIndex].fieldJavaName = "Result";
    FIELDINFO[fieldIndex].fieldLocalName = "result";
    FIELDINFO[fieldIndex].fieldModel = 1;
    FIELDINFO[fieldIndex].fieldUri = "";
    FIELDINFO[fieldIndex].isSoapArray = false;
    // One required, non-nil result element: minOccurs and maxOccurs are both 1 and nillable is
    // false.
    FIELDINFO[fieldIndex].maxOccurs = 1;
    FIELDINFO[fieldIndex].minOccurs = 1;
    FIELDINFO[fieldIndex].nillable = false;
    FIELDINFO[fieldIndex].soapArrayDimensions = 0;
    FIELDINFO[fieldIndex].soapArrayItemTypeJavaName = null;
    FIELDINFO[fieldIndex].soapArrayItemTypeLocalName = null;
    FIELDINFO[fieldIndex].soapArrayItemTypeUri = null;
    FIELDINFO[fieldIndex].typeJavaName = "com.sap.sdt.hostctrl.types.OperationResult";
    FIELDINFO[fieldIndex].typeLocalName = "OperationResult";
    FIELDINFO[fieldIndex].typeUri = "urn:SAPHostControl";
    FIELDINFO[fieldIndex].getterMethod = "getResult";
    FIELDINFO[fieldIndex].setterMethod = "setResult";
    FIELDINFO[fieldIndex].checkMethod = "hasResult";
    fieldIndex++;
  }
  
  public int _getModelType() {return 3;} 
  
  /**
   * No default, so getResult returns null until setResult has been called.
   */
  private OperationResult _f_Result;
  
  public void setResult(OperationResult _Result) {_f_Result = _Result;}
  
  public OperationResult getResult() {return _f_Result;}
  
  static {
    initFields();
    initAttribs();
  }
  
  private static boolean init = false;
  
  @Override
  public synchronized FieldInfo[] _getFields() {
    // Checked inside a synchronized method; after the first merge the flag stays true and later
    // calls return FIELDINFO directly.
    if(!init) {
      FieldInfo[] parent = super._getFields();
      FIELDINFO = _insertFieldInfo(parent, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
  }
  
  @Override
  public int _getNumberOfFields() {
    // Adds the superclass field count to the length FIELDINFO has at the time of the call.
    return FIELDINFO.length + super._getNumberOfFields();
  }

  public AttributeInfo[] _getAttributes() {return ATTRIBUTEINFO;}

  public int _getNumberOfAttributes() {return ATTRIBUTEINFO.length;}
}
