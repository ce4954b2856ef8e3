package com.sap.sdt.util.xml;

import com.sap.sdt.util.diag.DiagException;

import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * Base class for concrete XML factories.
 */

public abstract class XMLFactory implements XMLFromConverterIF, XMLToConverterIF {

  /**
   * Identification string only; no method in this class reads it.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLFactory.java#2 $";

  /**
   * Returns a new instance of <code>XMLFactory</code>, which uses the
   * given <code>XMLFromConverterIF</code> and <code>XMLToConverterIF</code>
   * to convert between an XML Document and the <em>Java</em> object
   * representation.
   */
  public final static XMLFactory newInstance(XMLFromConverterIF x2c,
                               XMLToConverterIF c2x)
  {
    // The two converters are handed to the concrete factory, so callers supply conversion logic
    // without subclassing. Every call builds a new factory, and nothing is cached or shared
    // between calls.
    return new XMLDefaultFactory(x2c, c2x);
  }

  /**
   * Loads a Java object representation of an XML Document from
   * <code>InputStream</code>.
  */
  public abstract Object load(InputStream in)
    throws DiagException;

 /**
  * Loads a Java object representation of an XML Document from
  * <code>Reader</code>.
  */
  public abstract Object load(Reader r)
    throws DiagException;

 /**
  * Loads a Java object representation of an XML Document from
  * an XML file denoted by parameter <code>fileName</code>.
  */
  public abstract Object load(String fileName)
    throws DiagException;

 /**
  * Converts the Java object <code>jo</code> into an XML representation
  * and writes it to <code>fileName</code>.
  */
  public abstract void save(Object jo, String fileName)
    throws DiagException;

 /**
  * Converts the Java object <code>jo</code> into an XML representation
  * and writes it to <code>Writer</code>.
  */
  public abstract void save(Object jo, Writer w)
    throws DiagException;

 /**
  * Converts the Java object <code>jo</code> into an XML representation
  * and writes it to <code>XMLWriterIF</code>.
  */
  public abstract void save(Object jo)
    throws DiagException;

 /**
  * Creates with this XMLFactory an <code>XMLWriterIF</code> with
  * parameter <code>fileName</code>.
  */
  public abstract XMLWriterIF getWriter(String fileName)
    throws DiagException;

  /**
   * Returns the XMLElementIF representation of the java
   * object <code>obj</code>
   */
  public abstract XMLElementIF convertTo(Object obj)
    throws DiagException;

  /**
   * Returns the java object representation of the XML
   * element <code>elem</code>
   */
   public abstract Object convertFrom(XMLElementIF elem)
    throws DiagException;

}
