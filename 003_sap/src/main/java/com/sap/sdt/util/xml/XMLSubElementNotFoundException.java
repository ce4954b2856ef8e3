package com.sap.sdt.util.xml;

/**
 * Is thrown if the requested element is not found within the given element.
*/
public class XMLSubElementNotFoundException extends XMLException {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLSubElementNotFoundException.java#2 $";

  /** 
   * Constructor of  <code>XMLSubElementNotFoundException</code>.
   * @param element The element that was searched.
   * @param subelement The name of the missing sub element.
   */
  public XMLSubElementNotFoundException(XMLElementIF element, String subelement){
    // element must be non-null. The message names the searched element first, then the missing sub
    // element.
    setDiagMessage("msg.xml.0014", element.getName(), subelement);
  }
}
