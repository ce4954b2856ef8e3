/*
 * Type codes that getType returns and AbstractConnection.msgReceived switches on; the three
 * connect codes are used only during the handshake.
 */
package com.sap.sdt.engine.core.communication;

public interface CmdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/CmdConstants.java#2 $";

	/**
	 * CMD_TYPE_UNKNOWN and CMD_TYPE_LAST lie just outside the range of real types, 0 to 8.
	 */
	public static final int CMD_TYPE_UNKNOWN        = -1;
	public static final int CMD_TYPE_CONNECT_INIT   = 0;
	public static final int CMD_TYPE_CONNECT_REPLY  = 1;
	public static final int CMD_TYPE_CONNECT_FINISH = 2;
	public static final int CMD_TYPE_INVOKE         = 3;
	public static final int CMD_TYPE_RESPONSE       = 4;
	public static final int CMD_TYPE_EVENT          = 5;
	public static final int CMD_TYPE_CREATE         = 6;
	public static final int CMD_TYPE_DELETE         = 7;
	public static final int CMD_TYPE_ERROR          = 8;
	public static final int CMD_TYPE_LAST           = 9;

}
