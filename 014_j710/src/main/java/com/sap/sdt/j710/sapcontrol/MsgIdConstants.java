package com.sap.sdt.j710.sapcontrol;

/**
 * MessageID constants for unique allocation of message IDs.<br>
 */
public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.sapcontrol.MsgIdConstants {
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/" +
		"src/j710/_j710/java/com/sap/sdt/j710/sapcontrol/MsgIdConstants.java#1 $";
	
	/** Message prefix */
	public static final String MSG_SAPCONTROL_710_PREFIX = "msg.sapcontrol.710.";
	
	/**
	 * Keys are the prefix plus a three-digit suffix, for example "msg.sapcontrol.710.001". This
	 * interface also carries the inherited constants, so new suffixes must not repeat existing
	 * ones.
	 */
	public static final String MSG_SAPCONTROL_710_001 = MSG_SAPCONTROL_710_PREFIX + "001";

	public static final String MSG_SAPCONTROL_710_002 = MSG_SAPCONTROL_710_PREFIX + "002";

	/** Error reading the file */
	public static final String MSG_SAPCONTROL_710_003 = MSG_SAPCONTROL_710_PREFIX + "003";

	/** Error closing the stream */
	public static final String MSG_SAPCONTROL_710_004 = MSG_SAPCONTROL_710_PREFIX + "004";

	public static final String MSG_SAPCONTROL_710_005 = MSG_SAPCONTROL_710_PREFIX + "005";
}
