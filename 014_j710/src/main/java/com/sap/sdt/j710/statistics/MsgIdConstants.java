package com.sap.sdt.j710.statistics;

/**
 * Constants for message identifier for statistics.
 *
 */
public interface MsgIdConstants extends
        com.sap.sdt.j2ee.tools.statistics.MsgIdConstants {

    /**
     * Release control string.
     */
    static final String RCSINFO 
        = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/statistics/MsgIdConstants.java#1 $";

    /*
     * Message IDs for J2EEEngine specific part of the statistics
     */
    String PREFIX = "msg.j710.statistics.";

    /**
     * Evaluates to "msg.j710.statistics.001". The concatenation of constants stays a compile-time
     * constant.
     */
    String MSG_001 = PREFIX + "001";

}
