/*
 * Message IDs for the 710 migration service, each built from one prefix plus a three-digit number,
 * while the general migration service constants are inherited through the extended interface.
 */
package com.sap.sdt.j710.migrationservice;

/**
 * MessageIDs and parameters
 *
 */

public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.migrationservice.MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/migrationservice/MsgIdConstants.java#1 $";
    
    /**
     * Each ID below is this prefix plus "001" to "008", so the first resolves to
     * "msg.migrationservice.710.001" and changing the prefix changes all eight.
     */
    static final String MSG_MIGRATIONSERVICE_710_PREFIX  = "msg.migrationservice.710.";
    static final String MSG_MIGRATIONSERVICE_710_001 = MSG_MIGRATIONSERVICE_710_PREFIX + "001";
    static final String MSG_MIGRATIONSERVICE_710_002 = MSG_MIGRATIONSERVICE_710_PREFIX + "002";
    static final String MSG_MIGRATIONSERVICE_710_003 = MSG_MIGRATIONSERVICE_710_PREFIX + "003";
    static final String MSG_MIGRATIONSERVICE_710_004 = MSG_MIGRATIONSERVICE_710_PREFIX + "004";
    static final String MSG_MIGRATIONSERVICE_710_005 = MSG_MIGRATIONSERVICE_710_PREFIX + "005";
    static final String MSG_MIGRATIONSERVICE_710_006 = MSG_MIGRATIONSERVICE_710_PREFIX + "006";
    static final String MSG_MIGRATIONSERVICE_710_007 = MSG_MIGRATIONSERVICE_710_PREFIX + "007";
    static final String MSG_MIGRATIONSERVICE_710_008 = MSG_MIGRATIONSERVICE_710_PREFIX + "008";
    
}
