/*
 * Package-private message keys for the component version query, each formed as msg.cvers.700. plus
 * a three-digit number.
 */
package com.sap.sdt.j700.cvers;

interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
    /** Versioning information */
    public static final String RCSINFO
     = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/cvers/MsgIdConstants.java#1 $";

    public static final String MSG_CVERS = "msg.cvers.700.";
    
    /**
     * CVersQuery uses 001 for setup failures, 003 for read failures, 004 and 005 for conversion
     * errors, 006 and 007 for role errors, and 008 to 010 for the three role messages.
     */
    public static final String MSG_001 = MSG_CVERS + "001";
    public static final String MSG_002 = MSG_CVERS + "002";
    public static final String MSG_003 = MSG_CVERS + "003";
    public static final String MSG_004 = MSG_CVERS + "004";
    public static final String MSG_005 = MSG_CVERS + "005";
    public static final String MSG_006 = MSG_CVERS + "006";
    public static final String MSG_007 = MSG_CVERS + "007";
    public static final String MSG_008 = MSG_CVERS + "008";
    public static final String MSG_009 = MSG_CVERS + "009";
    public static final String MSG_010 = MSG_CVERS + "010";
    
}
