/*
 * Factory that builds a new analyzer on each call and passes the given properties straight to its
 * constructor.
 */
package com.sap.sdt.j630.sduanalyzer;

import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerCreationException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerFactoryIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;

/* JAVADOC_ALIAS(com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerFactoryIF) */
public class SDUAnalyzerFactory implements SDUAnalyzerFactoryIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/sduanalyzer/SDUAnalyzerFactory.java#1 $";
  
  /* JAVADOC_ALIAS(com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerFactoryIF#createSDUAnalyzer(SDUAnalyzerProperties)) */
  public SDUAnalyzerIF createSDUAnalyzer(SDUAnalyzerProperties sduAnalyzerProps)
  throws SDUAnalyzerCreationException {
    // An SDUAnalyzerCreationException from the constructor, such as a failed reader setup, reaches
    // the caller unchanged; no instance is cached or shared between calls.
    return new SDUAnalyzerImpl(sduAnalyzerProps);
  }
}
