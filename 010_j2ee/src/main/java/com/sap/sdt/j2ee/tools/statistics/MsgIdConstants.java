package com.sap.sdt.j2ee.tools.statistics;

/**
 * Constants which contain message ids issued in this package
 * <p>
 * 
 * NOTE: this class should NOT contain any methods (not even static ones) - so as order not to pollute the class
 * loader.
 */
public interface MsgIdConstants {
    /**
     * PIGS resolves to "msg.j2ee.tools.statistics."; ids built from it continue after the trailing
     * dot.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/statistics/MsgIdConstants.java#1 $";
    /** The beginning prefix of all j2ee message ids */
    public static final String MSG_PREFIX = "msg.";
    /** The beginning prefix of messages in this package */
    public static final String PIGS = MSG_PREFIX + "j2ee.tools.statistics.";
}
