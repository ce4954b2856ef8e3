package com.sap.sdt.util.xml;

/**
 * Is thrown if an inconsistent value of an XML attribute has been found.
*/

public class XMLIllegalAttributeValueException extends XMLException {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLIllegalAttributeValueException.java#2 $";

  /** 
   * Constructor for <code>XMLIllegalAttributeValueException</code>.
   * @param xmle The in doubt <code>XMLElementIF</code> object.
   * @param attVal The illegal value.
   * @param attName The wrong attribute name.
   */
  public XMLIllegalAttributeValueException(XMLElementIF xmle, String attName, String attVal){
    // The message arguments are element name, attribute name, then value. xmle must not be null,
    // because its name is read here.
    String params[] = {xmle.getName(), attName, attVal};
    setDiagMessage("msg.xml.0004", params);
  }

}
