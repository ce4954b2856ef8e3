package com.sap.sdt.util.xml;

import com.sap.sdt.util.diag.DiagException;

/**
 * The interface <code>XMLFromConverterIF</code> must be implemented as follows:
 * 1. For each Java class that needs to be read in from an XML document 
 * 2. If desired, for other  Java classes that need
 *    to be read in from an XML document, too.
 * These <code>XMLFromConverterIF</code> dispatches the particular
 * convert method, depending on the value of <code>XMLElementIF.getName()</code>.
 */


public interface XMLFromConverterIF {

  /**
   * Implementations pick the convert method from the element name, so each supported element name
   * needs a branch.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLFromConverterIF.java#2 $";

  /**
   * Returns the Java object representation of the <code>XMLElementIF</code> 
   * object <code>xmle</code>.
   */
  Object convertFrom(XMLElementIF xmle)
    throws DiagException;

}
