/*
 * Message keys for deployment statistics, formed as PREFIX plus a three-digit number and
 * inheriting the general diagnostic keys.
 */
package com.sap.sdt.j710.deploymentmgr.statistics;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/deploymentmgr/statistics/MsgIdConstants.java#1 $";

	// prefix for all messages
	public static final String PREFIX = "msg.j710.deploymentmgr.statistics.";

	public static final String MSG_001 = PREFIX + "001";

	public static final String MSG_002 = PREFIX + "002";
}
