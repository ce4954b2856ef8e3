/*
 * Type descriptor for the named ScwbApiFilename structure, which has one required String element
 * and no attributes. Both static arrays are built once when the class loads. The first _getFields
 * call merges the base class's descriptors into FIELDINFO, guarded by a static flag.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ScwbApiFilenameSD extends GeneratedComplexType{
  private static  AttributeInfo[] ATTRIBUTEINFO;
  private static  FieldInfo[] FIELDINFO;

  public ScwbApiFilenameSD() {
      super();  
  }

  public String _d_originalUri() {
      return "urn:sap-com:document:sap:soap:functions:mc-style";
  }

  public String _d_originalLocalName() {
      // Reports the structure's own type name as its local name.
      return "ScwbApiFilename";
  }

  private static synchronized void initAttribs(){
      if (ATTRIBUTEINFO != null){
          return;
      }
         ATTRIBUTEINFO = new com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[0];
 
  }

  private static synchronized void initFields(){
      if (FIELDINFO != null){
          return;
      }
         // A single descriptor, for the file name element.
         FIELDINFO = new com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo[1];
         FIELDINFO[0] = new com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo();
         FIELDINFO[0].defaultValue = null;
         FIELDINFO[0].fieldJavaName = "Filename";
         FIELDINFO[0].fieldLocalName = "Filename";
         FIELDINFO[0].fieldModel = 1;
         FIELDINFO[0].fieldUri = "";
         FIELDINFO[0].isSoapArray = false;
         FIELDINFO[0].maxOccurs = 1;
         // Required exactly once and not nillable.
         FIELDINFO[0].minOccurs = 1;
         FIELDINFO[0].nillable = false;
         FIELDINFO[0].soapArrayDimensions = 0;
         FIELDINFO[0].soapArrayItemTypeJavaName = null;
         FIELDINFO[0].soapArrayItemTypeLocalName = null;
         FIELDINFO[0].soapArrayItemTypeUri = null;
         FIELDINFO[0].typeJavaName = "java.lang.String";
         // Declared as char255 in the RFC namespace but held as a Java String.
         FIELDINFO[0].typeLocalName = "char255";
         FIELDINFO[0].typeUri = "urn:sap-com:document:sap:rfc:functions";
         FIELDINFO[0].getterMethod = "getFilename";
         FIELDINFO[0].setterMethod = "setFilename";
         FIELDINFO[0].checkMethod = null;
 
  }
  public int _getModelType() {
      return 3;
  }

  private static boolean init = false;

  static {
      initFields();
        initAttribs();
  }

public synchronized com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo[] _getFields() {
if(!init){
    // The base class's descriptors are fetched only on the first call, and the merged array then
    // replaces FIELDINFO for all instances.
    FieldInfo[] extras = super._getFields();
    FIELDINFO =_insertFieldInfo(extras,FIELDINFO);
    init=true;
}
    return FIELDINFO;
}

public int _getNumberOfFields() {
    // One local descriptor plus the base class count; a base count of 0 gives 1.
    return FIELDINFO.length+super._getNumberOfFields();
}

public com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[] _getAttributes() {
   return ATTRIBUTEINFO;
}

public int _getNumberOfAttributes() {
   // Always 0, because initAttribs creates an empty array and nothing else assigns it.
   return ATTRIBUTEINFO.length;
}

}
