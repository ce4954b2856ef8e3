/*
 * Implements the SDU analyzer factory contract for SPI 700 by building each requested analyzer as
 * an SDUAnalyzerImpl from the caller's properties.
 */
package com.sap.sdt.j700.sduanalyzer;

import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerCreationException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerFactoryIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;

/**
 * SDUAnalyzerFactory for SPI 700.
 *
 */
public class SDUAnalyzerFactory implements SDUAnalyzerFactoryIF {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j700/_j700/java/com/sap/sdt/j700/sduanalyzer/SDUAnalyzerFactory.java#1 $";

  /**
   * {@inheritDoc}
   */
  public SDUAnalyzerIF createSDUAnalyzer(SDUAnalyzerProperties sduAnalyzerProps)
    throws SDUAnalyzerCreationException
  {
    // A new analyzer is built on every call, so callers never share an instance; the properties
    // object is handed to the constructor as given.
    return new SDUAnalyzerImpl(sduAnalyzerProps);
  }

}
