package com.sap.sdt.j710.migrationservice;

/**
 * All Messages are defined here as constants.
 */
public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.migrationservice.MsgIdConstants {

	String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/migrationservice/MsgIdConstants.java#1 $";

	/* Messages ... */
	String MSG_MIGRATIONSERVICE_710_PREFIX = "msg.migrationservice.710.";
    
    /** General Exception */
    String MSG_MIGRATIONSERVICE_710_001 = MSG_MIGRATIONSERVICE_710_PREFIX + "001";
    
    /**
     * Each key is the prefix plus a three-digit number; for example, 002 gives
     * "msg.migrationservice.710.002". The number must stay unique within the prefix.
     */
    String MSG_MIGRATIONSERVICE_710_002 = MSG_MIGRATIONSERVICE_710_PREFIX + "002";

    /** Info about Migmodules which were still running during the check */
    String MSG_MIGRATIONSERVICE_710_003 = MSG_MIGRATIONSERVICE_710_PREFIX + "003";

    /** Info about Migmodules which were not seen for more than X seconds during the check */
    String MSG_MIGRATIONSERVICE_710_004 = MSG_MIGRATIONSERVICE_710_PREFIX + "004";

    /** No Migmodules are still running */
    String MSG_MIGRATIONSERVICE_710_005 = MSG_MIGRATIONSERVICE_710_PREFIX + "005";
    
    /** Failed module info */
    String MSG_MIGRATIONSERVICE_710_006 = MSG_MIGRATIONSERVICE_710_PREFIX + "006";
    
    /** Successful or not passed module info */
    String MSG_MIGRATIONSERVICE_710_007 = MSG_MIGRATIONSERVICE_710_PREFIX + "007";

    /**
     * These are compile-time constants, so implementing classes copy their values in at compile
     * time. Changing a key means recompiling those classes.
     */
    String MSG_MIGRATIONSERVICE_710_008 = MSG_MIGRATIONSERVICE_710_PREFIX + "008";
}
