/*
 * Reports failures of the SP XML parser as a DiagException that carries a message key, optional
 * message parameters and an optional cause, each constructor passing its arguments straight to the
 * matching superclass constructor.
 */
package com.sap.sdt.j2ee.tools.spxmlparser;

import com.sap.sdt.util.diag.DiagException;

/**
 * This is the exception raised by the SP xml parser.
 *
 */

public class SPXmlParserException extends DiagException { 
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/spxmlparser/SPXmlParserException.java#1 $";  

  public SPXmlParserException() {
    super();
  }
  
  public SPXmlParserException(String msgID) {
    // The cast to String[] selects the parameter-array overload, with no parameters.
    super(msgID, (String[])null);
  }
  
  public SPXmlParserException(String msgID, String msgParams[]) {
    super(msgID, msgParams);
  }
  
  public SPXmlParserException(String msgID, Throwable throwable) {
    super(msgID, throwable);
  }
  
  public SPXmlParserException(String msgID, String msgParams, Throwable throwable) {
    // A single parameter is wrapped in a one-element array; parseSPXml uses this form with the XML
    // file path.
    super(msgID, new String[] { msgParams } , throwable);
  }

  public SPXmlParserException(String msgID, String msgParams[], Throwable throwable) {
    super(msgID, msgParams, throwable);
  }
}
