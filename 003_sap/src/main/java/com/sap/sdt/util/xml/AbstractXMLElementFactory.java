/*
 * Supplies XMLElementFactoryIF implementations with a createXMLElement that returns a new
 * XMLElement on each call, leaving the other interface methods to subclasses.
 */
package com.sap.sdt.util.xml;

/**
 * <code>XMLElementFactoryIF</code> helper class.
 *  
 */
abstract class AbstractXMLElementFactory implements XMLElementFactoryIF {
  
  /** RCS-Id **/
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/AbstractXMLElementFactory.java#2 $";

  public XMLElementIF createXMLElement() {
    return new XMLElement();
  }
  
}
