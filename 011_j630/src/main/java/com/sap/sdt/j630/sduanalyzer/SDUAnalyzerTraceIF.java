/*
 * Trace interface for this package, adding only an identifier string to the inherited trace
 * interface.
 */
package com.sap.sdt.j630.sduanalyzer;

/* JAVADOC_ALIAS(com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerTraceIF) */
public interface SDUAnalyzerTraceIF extends com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerTraceIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/sduanalyzer/SDUAnalyzerTraceIF.java#1 $";
}
