/*
 * Holds the patterns BootstrapContext passes to its trace debug calls when a path or prefix is
 * set.
 */
package com.sap.sdt.j2ee.tools.bootstrap;

/**
 * Text string for Trace ids
 *
 */
interface BootstrapTraceIF {
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/bootstrap/BootstrapTraceIF.java#1 $";

    /**
     * Each pattern has one {0} slot, filled from the one-element argument array its setter passes.
     */
    public final static String TRC_J2EE_PATH            = "J2EE path = {0}";
    public final static String TRC_INSTANCE_PREFIX      = "instance prefix = {0}";
    public final static String TRC_EXECUTABLE_PATH      = "executable path = {0}";
    public final static String TRC_INSTANCE_PROFILE     = "instance profile = {0}";

}
