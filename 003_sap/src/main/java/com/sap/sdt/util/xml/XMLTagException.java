package com.sap.sdt.util.xml;

/**
 * Is thrown for structural errors within a XML document.
 * Like incorrect sequence of XML elements.
*/

public class XMLTagException extends XMLException implements MsgIdConstants {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLTagException.java#2 $";

  /**
   * Constructor for <code>XMLTagException</code>.
   */
  public XMLTagException(String msgId, String[] args){
    // Unlike the other XML exceptions here, the caller chooses both the message id and its
    // arguments.
    super(msgId, args);
  }

}
