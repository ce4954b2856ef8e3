package com.sap.sdt.util.xml;

/**
 * Is thrown if a content value of an XML document is inconsistent.
 *
 */

public class XMLIllegalContentValueException extends XMLException {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLIllegalContentValueException.java#2 $";

  /**
   * Constructor for <code>XMLIllegalContentValueException</code>.
   * @param xmle The in doubt XMLElementIF object.
   * @param contValue  The in doubt content value.
   */
  public XMLIllegalContentValueException(XMLElementIF xmle, String contValue){
    // The message arguments are element name, then content value. xmle must be non-null, because
    // its name is read.
    String params[] = {xmle.getName(), contValue};
    setDiagMessage("msg.xml.0005", params);
  }

}
