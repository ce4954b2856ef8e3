package com.sap.sdt.j710.sduanalyzer;

/**
 * Constants for trace.
 *
 */
public interface SDUAnalyzerTraceIF extends
    com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerTraceIF {

    /**
     * Release control string.
     */
    String RCSINFO 
        = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/sduanalyzer/SDUAnalyzerTraceIF.java#1 $";
    
}
