/*
 * Declares a factory that builds a JLoad controller from a JLoadProperties set and a logger.
 */
package com.sap.sdt.j2ee.tools.jload;

import com.sap.sdt.trace.LoggerIF;

public interface JLoadControllerFactoryIF
{
    /**
     * Version information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jload/JLoadControllerFactoryIF.java#1 $";

    public JLoadControllerIF createJLoadController(JLoadProperties cp, LoggerIF log);
}
