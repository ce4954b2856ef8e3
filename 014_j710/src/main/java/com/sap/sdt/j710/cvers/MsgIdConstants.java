/*
 * Package-private message ids for the component version query, each the prefix msg.cvers.710. plus
 * a three-digit suffix, e.g. MSG_001 is msg.cvers.710.001. CVersQuery picks them up by
 * implementing this interface.
 */
package com.sap.sdt.j710.cvers;

interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/cvers/MsgIdConstants.java#1 $";
	
  	public static final String MSG_CVERS    = "msg.cvers.710.";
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
