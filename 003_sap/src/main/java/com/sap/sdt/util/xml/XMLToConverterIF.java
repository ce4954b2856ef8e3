package com.sap.sdt.util.xml;

import com.sap.sdt.util.diag.DiagException;

/**
 * The interface <code>XMLToConverterIF</code> must be implemented as follows:
 * 1. For each Java class that needs to be written to an XML document, 
 *     <code>#convertTo</code> in <code>XMLToConverterIF</code> dispatches the particular
 *     convert method.
 * 2. Methods that convert a Java class into an <code>XMLElementIF</code> object.
 *    They must return an XMLElementIF object.
 *
 */

public interface XMLToConverterIF {

  /**
   * Unsupported classes should raise XMLMissingConverterException. Its constructor is
   * package-private, so converters outside this package cannot create it directly.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLToConverterIF.java#2 $";

         /**
          * Tests, if the Java class of the Object <code>obj</code> can be converted by
          * this factory and returns the corresponding <code>XMLElementIF</code> object in this case.
          * @throws XMLMissingConverterException if the Java class can not be handled by this factory.
          */
         XMLElementIF convertTo(Object obj)
                 throws DiagException;

}
