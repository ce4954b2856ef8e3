package com.sap.sdt.j710.sduanalyzer;

import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerCreationException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerFactoryIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;

/**
 * Factory for sdu analyzer implementations.
 *
 */
public class SDUAnalyzerFactory implements SDUAnalyzerFactoryIF {

    /**
     * Release control string.
     */
    public static final String RCSINFO 
        = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/sduanalyzer/SDUAnalyzerFactory.java#1 $";

    /**
     * Returns an J2EEEngine specific implementation of the sdu analyzer
     * interface.
     *
     * @param sduAnalyzerProps properties used to read in configuration data.
     * @return sdu analyzer for the J2EE engine.
     * @throws SDUAnalyzerCreationException thrown if the creation of the
     *            sdu analyzer failed.
     */
    public SDUAnalyzerIF createSDUAnalyzer(
            SDUAnalyzerProperties sduAnalyzerProps)
            throws SDUAnalyzerCreationException {
        // Every call builds a new SDUAnalyzerImpl from the given properties. Nothing is cached, so
        // a caller that needs one shared analyzer must keep the instance itself.
        return new SDUAnalyzerImpl(sduAnalyzerProps);
    }

}
