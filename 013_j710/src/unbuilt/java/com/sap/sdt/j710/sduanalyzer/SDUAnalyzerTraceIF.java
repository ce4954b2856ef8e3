package com.sap.sdt.j710.sduanalyzer;

//---------------------------------------------------------------------------
/**
 * Interface to define trace and debug information for the SDUAnalyzer.
 *
 */
public interface SDUAnalyzerTraceIF extends com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerTraceIF {

    //-----------------------------------------------------------------------
    /**
     * RCS information.
     */
    public static final String RCSINFO =
            "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/sduanalyzer/SDUAnalyzerTraceIF.java#1 $";
}
//---------------------------------------------------------------------------
