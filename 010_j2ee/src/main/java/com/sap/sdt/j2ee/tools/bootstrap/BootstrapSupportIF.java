package com.sap.sdt.j2ee.tools.bootstrap;

/**
 * Prepares and cleans up around a bootstrap process run.
 */

public interface BootstrapSupportIF
{
    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/bootstrap/BootstrapSupportIF.java#1 $";

    /**
     * Called before the process is started. A thrown exception prevents the run.
     */
    void setup() throws BootstrapException;
    /**
     * Called after every run that got past setup(), even a failed one.
     */
    void cleanup();
}
