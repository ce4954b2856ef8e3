/*
 * Collects trace text templates whose numbered {n} placeholders the caller fills in position
 * order. Because ComponentHandlerIF extends this interface, every handler can use the
 * TRC_COMPHANDLER constants unqualified. The argument counts must match the templates:
 * TRC_COMPHANDLER_002 takes four values, the method name for {0} and then three arguments.
 * TRC_COMPHANDLER_001 and TRC_COMPHANDLER_004 take two values, and the others take one.
 */
package com.sap.sdt.j2ee.tools.comphandler;

/**
 * Trace messages for the Portal and KM component handlers.
 */
public interface ComponentHandlerTraceIF 
{
    /**
     * ComponentHandlerIF inherits this interface and MsgIdConstants, and both declare RCSINFO, so
     * ComponentHandlerIF declares its own RCSINFO to hide them. Without that, an unqualified
     * RCSINFO reached through it would be ambiguous.
     */
    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/comphandler/ComponentHandlerTraceIF.java#1 $";

    /** 
     * Trace message for the migration of PAR archives. 
     * Message text is "Migrating PAR archives from {0} and {1}."
     */
    public final static String TRC_COMPHANDLER_001 = "Migrating PAR archives from {0} and {1}.";

    /** 
     * Trace message for calling a method with three parameters. 
     * Message text is "Calling {0} with parameters {1}, {2}, {3}."
     */
    public final static String TRC_COMPHANDLER_002 = "Calling {0} with parameters {1}, {2}, {3}.";

    /** 
     * Trace message for checking whether a component contains a PAR archive. 
     * Message text is "Checking component {0} whether it contains PAR archive."
     */
    public final static String TRC_COMPHANDLER_003 = "Checking component {0} whether it contains PAR archive.";

    /** 
     * Trace message for calling a method with one parameter. 
     * Message text is "Calling {0} with parameter {1}."
     */
    public final static String TRC_COMPHANDLER_004 = "Calling {0} with parameter {1}.";

    /** 
     * Trace message for checking an archive for the portal applications it contains. 
     * Message text is "Checking archive {0} for the portal applications it contains."
     */
    public final static String TRC_COMPHANDLER_005 = "Checking archive {0} for the portal applications it contains.";

    /** 
     * Trace message for deploying an archive on the source system. 
     * Message text is "Deploying {0} on source system."
     */
    public final static String TRC_COMPHANDLER_006 = "Deploying {0} on source system.";

    /** 
     * Trace message for calling a remote method of KM migrator interface. 
     * Message text is "Calling remote method {0} of KM migrator interface."
     */
    public final static String TRC_COMPHANDLER_007 = "Calling remote method {0} of KM migrator interface.";
}
