package com.sap.sdt.util.xml;

/**
 * This exception is thrown in case that an attribute is queried that is not contained
 * in this tag.
 * 
 */
public class XMLAttributeNotFoundException extends XMLException {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLAttributeNotFoundException.java#2 $";
  
  /**
   * elem must not be null. Its name and the missing attribute fill MXML0003.
   */
  public XMLAttributeNotFoundException(XMLElementIF elem, String attr) {
    super();
    setDiagMessage(MsgIdConstants.MXML0003, elem.getName(), attr);
  }
  
}
