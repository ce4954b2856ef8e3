package com.sap.sdt.util.xml;

import com.sap.sdt.util.diag.DiagException;

/**
 * Each element processor gets a XML element and is processed. The resulting
 * element is returned.
 * 
 */

public interface XMLElementProcessorIF{
  public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLElementProcessorIF.java#2 $";

  /**
   * The returned element replaces the input. The builder chains processors, and each one receives
   * the previous result.
   */
  public XMLElementIF process( XMLElementIF elem ) throws DiagException;
}
