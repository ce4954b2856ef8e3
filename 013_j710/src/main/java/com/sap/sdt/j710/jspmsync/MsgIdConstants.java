/*
 * Message id keys share one prefix built from two constants, so changing MSG_PREFIX changes every
 * id.
 */
package com.sap.sdt.j710.jspmsync;

/**
 * The interface define the unlocalized message ids.
 * 
 * 
 */
public interface MsgIdConstants {
	public static final String MSG_PREFIX = "msg.";
	/**
	 * MSG_PREFIX appears twice, giving "msg.jspm.synchro.msg."; MSG_000 is then
	 * "msg.jspm.synchro.msg.M000".
	 */
	public static final String SYNCHRO_PREFIX = MSG_PREFIX + "jspm.synchro."
			+ MSG_PREFIX;
	public static final String MSG_000 = SYNCHRO_PREFIX + "M000";
	public static final String MSG_001 = SYNCHRO_PREFIX + "M001";
	public static final String MSG_002 = SYNCHRO_PREFIX + "M002";
	public static final String MSG_003 = SYNCHRO_PREFIX + "M003";
	public static final String MSG_004 = SYNCHRO_PREFIX + "M004";
	public static final String MSG_005 = SYNCHRO_PREFIX + "M005";
	public static final String MSG_006 = SYNCHRO_PREFIX + "M006";

}
