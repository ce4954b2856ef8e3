package com.sap.sdt.util.xml;

/**
 * Is thrown, if an included document contains an unknown element type.
 *
 */
 
public class XMLMissingConverterException extends XMLException {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLMissingConverterException.java#2 $";

  /**
   * Constructor for <code>XMLMissingConverterException</code>.
   */
  XMLMissingConverterException(){
    // Package-private, so only classes in this package can raise it. The message takes no
    // arguments.
    setDiagMessage("msg.xml.0006");
  }
}
