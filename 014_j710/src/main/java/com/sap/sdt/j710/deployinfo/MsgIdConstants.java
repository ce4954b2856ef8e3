/*
 * Defines the message IDs for the 7.10 deploy-info messages, adding to the inherited base set;
 * each ID is the shared prefix followed by a three-digit number.
 */
package com.sap.sdt.j710.deployinfo;

public interface MsgIdConstants extends  com.sap.sdt.j2ee.tools.deployinfo.MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/deployinfo/MsgIdConstants.java#1 $";

    public static final String MSG_DEPLOYINFO_710_PREFIX = "msg.j2ee.tools.deployinfo.710.";
    /**
     * Each ID is built by concatenation, so this one is the prefix plus "001", and changing the
     * prefix changes every ID at once.
     */
    public static final String MSG_DEPLOYINFO_710_001 = MSG_DEPLOYINFO_710_PREFIX + "001";
    public static final String MSG_DEPLOYINFO_710_002 = MSG_DEPLOYINFO_710_PREFIX + "002";
    public static final String MSG_DEPLOYINFO_710_003 = MSG_DEPLOYINFO_710_PREFIX + "003";
    public static final String MSG_DEPLOYINFO_710_004 = MSG_DEPLOYINFO_710_PREFIX + "004";
    public static final String MSG_DEPLOYINFO_710_005 = MSG_DEPLOYINFO_710_PREFIX + "005";
}
