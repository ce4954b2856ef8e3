package com.sap.sdt.j710.sduanalyzer;

import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerCreationException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerFactoryIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;

//---------------------------------------------------------------------------
/**
 * Factory class for an SDUAnalyzer using simple J2EE server technology by
 * Version 7.1.
 */
public class SDUAnalyzerFactory implements SDUAnalyzerFactoryIF {


    /** 
     * RCS information.
     */
    public static final String RCSINFO =
            "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/sduanalyzer/SDUAnalyzerFactory.java#1 $";

    //-----------------------------------------------------------------------
    /**
     * Creates a <code>SDUAnalyzerIF</code> implementation.
     *
     * @param sduAnalyzerProps properties for the factory
     *
     * @return instance of a <code>SDUAnalyzerIF</code> implementation
     */
    public SDUAnalyzerIF createSDUAnalyzer(
        SDUAnalyzerProperties sduAnalyzerProps)
        throws SDUAnalyzerCreationException {

        // Every call builds a new analyzer from the given properties; nothing is cached or shared
        // between calls. An SDUAnalyzerCreationException raised while constructing it reaches the
        // caller unwrapped.
        return new SDUAnalyzerImpl(sduAnalyzerProps);
    }
    //-----------------------------------------------------------------------
}
//---------------------------------------------------------------------------
