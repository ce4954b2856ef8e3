/*
 * Type descriptor for the ConfirmManActivity request, holding its two element descriptors and its
 * attribute list in static arrays that the encoding base class reads. The static initializer
 * builds both arrays once. The first _getFields call then merges the base class's field
 * descriptors into FIELDINFO and sets a flag, so later calls return the merged array.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ScwbApiConfirmManActivitySD extends GeneratedComplexType{
  /**
   * Shared by every instance; initAttribs fills it once and it never gets any entries.
   */
  private static  AttributeInfo[] ATTRIBUTEINFO;
  /**
   * Shared by every instance; initFields builds it, and the first _getFields call replaces it with
   * the merged array.
   */
  private static  FieldInfo[] FIELDINFO;

  public ScwbApiConfirmManActivitySD() {
      super();  
  }

  public String _d_originalUri() {
      return "urn:sap-com:document:sap:soap:functions:mc-style";
  }

  public String _d_originalLocalName() {
      return "";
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
         // Two descriptors, in order: the queue table and the request id.
         FIELDINFO = new com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo[2];
         FIELDINFO[0] = new com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo();
         FIELDINFO[1] = new com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo();
         FIELDINFO[0].defaultValue = null;
         FIELDINFO[0].fieldJavaName = "ItDspQueue";
         FIELDINFO[0].fieldLocalName = "ItDspQueue";
         FIELDINFO[0].fieldModel = 1;
         FIELDINFO[0].fieldUri = "";
         FIELDINFO[0].isSoapArray = false;
         FIELDINFO[0].maxOccurs = 1;
         // With minOccurs 1 and maxOccurs 1 the queue table is required exactly once, and nillable
         // false rules out a nil value.
         FIELDINFO[0].minOccurs = 1;
         FIELDINFO[0].nillable = false;
         FIELDINFO[0].soapArrayDimensions = 0;
         FIELDINFO[0].soapArrayItemTypeJavaName = null;
         FIELDINFO[0].soapArrayItemTypeLocalName = null;
         FIELDINFO[0].soapArrayItemTypeUri = null;
         FIELDINFO[0].typeJavaName = "com.sap.sdt.lup.snote.ws.proxy.types.p1.TableOfScwbApiCorrectionInstr";
         FIELDINFO[0].typeLocalName = "TableOfScwbApiCorrectionInstr";
         FIELDINFO[0].typeUri = "urn:sap-com:document:sap:soap:functions:mc-style";
         FIELDINFO[0].getterMethod = "getItDspQueue";
         FIELDINFO[0].setterMethod = "setItDspQueue";
         FIELDINFO[0].checkMethod = null;
         FIELDINFO[1].defaultValue = null;
         FIELDINFO[1].fieldJavaName = "IvReqid";
         FIELDINFO[1].fieldLocalName = "IvReqid";
         FIELDINFO[1].fieldModel = 1;
         FIELDINFO[1].fieldUri = "";
         FIELDINFO[1].isSoapArray = false;
         FIELDINFO[1].maxOccurs = 1;
         // minOccurs 0 makes the request id optional, unlike the queue table.
         FIELDINFO[1].minOccurs = 0;
         FIELDINFO[1].nillable = false;
         FIELDINFO[1].soapArrayDimensions = 0;
         FIELDINFO[1].soapArrayItemTypeJavaName = null;
         FIELDINFO[1].soapArrayItemTypeLocalName = null;
         FIELDINFO[1].soapArrayItemTypeUri = null;
         FIELDINFO[1].typeJavaName = "java.lang.String";
         // A char40 value from the RFC namespace is held as a Java String.
         FIELDINFO[1].typeLocalName = "char40";
         FIELDINFO[1].typeUri = "urn:sap-com:document:sap:rfc:functions";
         FIELDINFO[1].getterMethod = "getIvReqid";
         FIELDINFO[1].setterMethod = "setIvReqid";
         FIELDINFO[1].checkMethod = null;
 
  }
  public int _getModelType() {
      return 3;
  }

  private static boolean init = false;

  static {
      initFields();
        initAttribs();
  }

/**
 * The init flag is static, so the merge happens once for the whole class, and every later call
 * returns the already merged FIELDINFO.
 */
public synchronized com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo[] _getFields() {
if(!init){
    FieldInfo[] extras = super._getFields();
    FIELDINFO =_insertFieldInfo(extras,FIELDINFO);
    init=true;
}
    return FIELDINFO;
}

/**
 * Adds the local descriptor count to the base class count; with two local entries and a base count
 * of 0 the result is 2.
 */
public int _getNumberOfFields() {
    return FIELDINFO.length+super._getNumberOfFields();
}

public com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[] _getAttributes() {
   return ATTRIBUTEINFO;
}

/**
 * Always 0, because the attribute array is created empty and nothing else assigns it.
 */
public int _getNumberOfAttributes() {
   return ATTRIBUTEINFO.length;
}

}
