/*
 * Holds only constants: three property key strings and the two step id values defined here. It
 * declares no methods and does not extend ComponentHandlerIF.
 */
package com.sap.sdt.j2ee.tools.comphandler;

public interface KMCComponentHandlerIF
{
    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/comphandler/KMCComponentHandlerIF.java#1 $";

    static public final String PHASE_CONTEXT = "phase.context";
    static public final String LOG_ID = "log.id";
    static public final String STEP_ID = "step.id";
    static public final String STEP_ID_1 = "1";
    static public final String STEP_ID_3 = "3";
}
