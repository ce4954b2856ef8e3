package com.sap.sdt.j710.jload;

import com.sap.sdt.j2ee.tools.jload.JLoadControllerFactoryIF;
import com.sap.sdt.j2ee.tools.jload.JLoadControllerIF;
import com.sap.sdt.j2ee.tools.jload.JLoadProperties;
import com.sap.sdt.trace.LoggerIF;

/**
 * This class implements the {@code JLoadControllerFactoryIF} interface for creating {@code JLoadController} object which is used for 
 * controlling the import for JAVA 7.10.
 * 
 */
public class JLoadControllerFactory implements JLoadControllerFactoryIF {
    
    /** RCS info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/jload/JLoadControllerFactory.java#1 $";
    
    /**
     * Jload Controller Factory. Provides {@code JLoadController} objects. 
     *
     * @param properties
     *            The prepared JLoadProperties which contain all values for the calling process control
     * @param logger
     *            The logger for logging the process infos.
     * @return
     *      Concrete instance which implements JLoadControllerIF. 
     */  
    public JLoadControllerIF createJLoadController(JLoadProperties properties, LoggerIF logger) {

        // Each call builds a fresh controller with its own JLoadProcessDetails. Properties and
        // logger are passed through unchanged, and nothing is cached between calls.
        return new JLoadController(properties, logger);
    }
}
