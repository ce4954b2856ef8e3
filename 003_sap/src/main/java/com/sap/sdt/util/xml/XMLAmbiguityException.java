package com.sap.sdt.util.xml;

/**
 * This exception is thrown in case that a more than one sub key with a name is 
 * contained in the current hierarchy level
 * 
 * E.g.
 * 
 * <XML>
 *  
 *   <CUSTOMER>
 *     <CUSTOMERDATA NAME ="Sample Person"/>
 *     <CUSTOMERDATA NAME ="Other Person"/>
 *   </CUSTOMER>
 *   
 * </XML>
 * 
 * The above file contains the two keys CUSTOMERDATA within the sub hierarchy of CUSTOMER. 
 * 
 */
public class XMLAmbiguityException extends XMLException {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLAmbiguityException.java#2 $";
  
  /**
   * elem must not be null. Its name and the repeated sub-element name fill message MXML0015.
   */
  public XMLAmbiguityException(XMLElementIF elem, String name) {
    super();
    setDiagMessage(MsgIdConstants.MXML0015, elem.getName(), name);
  }
  
}
