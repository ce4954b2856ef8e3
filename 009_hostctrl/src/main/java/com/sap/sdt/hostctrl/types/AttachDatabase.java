/*
 * Holds two values in the urn:SAPHostControl namespace: a list of Property values as aArguments
 * and an OperationOptions value as aOptions, with no attributes. Loading the class builds a
 * two-entry FIELDINFO, one descriptor per element in that order, and an empty ATTRIBUTEINFO. The
 * first _getFields call joins the superclass descriptors onto FIELDINFO, and the static init flag
 * keeps that from repeating. The two values are held in _f_AArguments and _f_AOptions and pass
 * through plain setters and getters.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class AttachDatabase extends GeneratedComplexType {
  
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
    // Two slots are filled in order: index 0 for aArguments and index 1 for aOptions, with
    // fieldIndex advancing after each.
    FIELDINFO = new FieldInfo[2];
    int fieldIndex = 0;
    // field #0
    FIELDINFO[fieldIndex] = new FieldInfo();
    FIELDINFO[fieldIndex].defaultValue = null;
    FIELDINFO[fieldIndex].fieldJavaName = "AArguments";
    FIELDINFO[fieldIndex].fieldLocalName = "aArguments";
    FIELDINFO[fieldIndex].fieldModel = 1;
    FIELDINFO[fieldIndex].fieldUri = "";
    FIELDINFO[fieldIndex].isSoapArray = false;
    // minOccurs and maxOccurs of 1 with nillable false declare exactly one non-nil aArguments
    // element.
    FIELDINFO[fieldIndex].maxOccurs = 1;
    FIELDINFO[fieldIndex].minOccurs = 1;
    FIELDINFO[fieldIndex].nillable = false;
    FIELDINFO[fieldIndex].soapArrayDimensions = 0;
    FIELDINFO[fieldIndex].soapArrayItemTypeJavaName = null;
    FIELDINFO[fieldIndex].soapArrayItemTypeLocalName = null;
    FIELDINFO[fieldIndex].soapArrayItemTypeUri = null;
    // The Java side uses a plain Property array while the schema type is the ArrayOfProperty
    // wrapper, so no ArrayOfProperty object appears in this class.
    FIELDINFO[fieldIndex].typeJavaName = "com.sap.sdt.hostctrl.types.Property[]";
    FIELDINFO[fieldIndex].typeLocalName = "ArrayOfProperty";
    FIELDINFO[fieldIndex].typeUri = "urn:SAPHostControl";
    FIELDINFO[fieldIndex].getterMethod = "getAArguments";
    FIELDINFO[fieldIndex].setterMethod = "setAArguments";
    FIELDINFO[fieldIndex].checkMethod = "hasAArguments";
    fieldIndex++;
    // field #1
    FIELDINFO[fieldIndex] = new FieldInfo();
    FIELDINFO[fieldIndex].defaultValue = null;
    FIELDINFO[fieldIndex].fieldJavaName = "AOptions";
    FIELDINFO[fieldIndex].fieldLocalName = "aOptions";
    FIELDINFO[fieldIndex].fieldModel = 1;
    FIELDINFO[fieldIndex].fieldUri = "";
    FIELDINFO[fieldIndex].isSoapArray = false;
    // aOptions is likewise declared to occur exactly once and not nil.
    FIELDINFO[fieldIndex].maxOccurs = 1;
    FIELDINFO[fieldIndex].minOccurs = 1;
    FIELDINFO[fieldIndex].nillable = false;
    FIELDINFO[fieldIndex].soapArrayDimensions = 0;
    FIELDINFO[fieldIndex].soapArrayItemTypeJavaName = null;
    FIELDINFO[fieldIndex].soapArrayItemTypeLocalName = null;
    FIELDINFO[fieldIndex].soapArrayItemTypeUri = null;
    FIELDINFO[fieldIndex].typeJavaName = "com.sap.sdt.hostctrl.types.OperationOptions";
    FIELDINFO[fieldIndex].typeLocalName = "OperationOptions";
    FIELDINFO[fieldIndex].typeUri = "urn:SAPHostControl";
    FIELDINFO[fieldIndex].getterMethod = "getAOptions";
    FIELDINFO[fieldIndex].setterMethod = "setAOptions";
    FIELDINFO[fieldIndex].checkMethod = "hasAOptions";
    fieldIndex++;
  }
  
  public int _getModelType() {return 3;} 
  
  /**
   * Starts null, unlike the empty default of the array wrapper types, and stays null until
   * setAArguments runs.
   */
  private Property[] _f_AArguments;
  
  public void setAArguments(Property[] _AArguments) {_f_AArguments = _AArguments;}
  
  public Property[] getAArguments() {return _f_AArguments;}
  
  /**
   * Also null until setAOptions is called.
   */
  private OperationOptions _f_AOptions;
  
  public void setAOptions(OperationOptions _AOptions) {_f_AOptions = _AOptions;}
  
  public OperationOptions getAOptions() {return _f_AOptions;}
  
  static {
    initFields();
    initAttribs();
  }
  
  private static boolean init = false;
  
  @Override
  public synchronized FieldInfo[] _getFields() {
    if(!init) {
      FieldInfo[] parent = super._getFields();
      FIELDINFO = _insertFieldInfo(parent, FIELDINFO);
      // Set after the merge so that a later call returns the merged FIELDINFO instead of merging
      // again.
      init = true;
    }
    return FIELDINFO;
  }
  
  @Override
  public int _getNumberOfFields() {
    return FIELDINFO.length + super._getNumberOfFields();
  }

  public AttributeInfo[] _getAttributes() {return ATTRIBUTEINFO;}

  public int _getNumberOfAttributes() {return ATTRIBUTEINFO.length;}
}
