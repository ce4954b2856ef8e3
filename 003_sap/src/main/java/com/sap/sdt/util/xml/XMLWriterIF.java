package com.sap.sdt.util.xml;

/**
 * Interface for a generator which transforms <code>XMLElementIF</code> objects 
 */

public interface XMLWriterIF {

  /**
   * Both print and close throw XMLException, so callers must handle failures when closing as well
   * as when writing.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLWriterIF.java#2 $";

  /**
   * Takes <code>XMLElementIF</code> objects
   * and transforms them into an stream, defined by the implementation.
   * @param xmle The <code>XMLElementIF</code> object.
   * @throws <code>XMLException</code>
   */
  public void print(XMLElementIF xmle)
    throws XMLException;

  /**
   * Closes this writer.
   * @throws <code>XMLException</code>.
   */
  public void close()
    throws XMLException;
}
