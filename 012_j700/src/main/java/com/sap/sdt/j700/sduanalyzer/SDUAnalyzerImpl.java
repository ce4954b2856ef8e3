/*
 * Builds the release 7.00 archive analyzer by handing the given properties to the 6.30 analyzer
 * constructor, so all analysis behaviour comes from the inherited class.
 */
package com.sap.sdt.j700.sduanalyzer;

import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerCreationException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;

/**
 * Implementation of the SDUAnalyzer interface for J2EE SDT 7.00. Release 7.00 archives are read
 * with the SDM archive reader, as for 6.30, so the 6.30 analyzer is reused as it is.
 */
public class SDUAnalyzerImpl extends com.sap.sdt.j630.sduanalyzer.SDUAnalyzerImpl
{
  public static final String RCSINFO = "$Id$";

  public SDUAnalyzerImpl(SDUAnalyzerProperties sduAnalyzerProps)
  throws SDUAnalyzerCreationException {
    // An SDUAnalyzerCreationException from the 6.30 constructor reaches the caller unchanged.
    super(sduAnalyzerProps);
  }
}
