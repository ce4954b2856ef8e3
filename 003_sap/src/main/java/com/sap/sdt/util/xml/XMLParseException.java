package com.sap.sdt.util.xml;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Wrapper for exceptions caught from an XML parser.
 */

public class XMLParseException extends XMLException   {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLParseException.java#2 $";

  /** 
   * Constructor of  <code>XMLParseException</code>.
   * @param exc The caught org.xml.sax exception.
   */
  public XMLParseException(SAXException exc){
    // Only the parser's message text is passed on, not the caught exception itself.
    setDiagMessage("msg.xml.0001", exc.getMessage());
  }

  /** 
   * Constructor of  <code>XMLParseException</code>.
   * @param exc The caught javax.xml.parsers exception.
   */
  public XMLParseException(ParserConfigurationException exc){
    // Configuration failures get their own message id, separate from SAX parse failures.
    setDiagMessage("msg.xml.0002", exc.getMessage());
  }

}
