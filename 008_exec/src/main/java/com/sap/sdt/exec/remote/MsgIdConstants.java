/*
 * Message ids for the DiagException subclasses in this package; the connection raises KEY_ERR for
 * a wrong key and CMD_UNKNOWN for an unknown or too-new command.
 */
package com.sap.sdt.exec.remote;

/**
 * Message ids used by the remote execution service.
 * 
 */
public interface MsgIdConstants {
	public static final String KEY_ERR = "msg.com.sap.sdt.lup.service.remote.001";
	public static final String VERS_ERR = "msg.com.sap.sdt.lup.service.remote.002";
	public static final String CMD_UNKNOWN = "msg.com.sap.sdt.lup.service.remote.003";
	public static final String NO_CMD_METHOD = "msg.com.sap.sdt.lup.service.remote.004";
	public static final String NO_STATISTICS = "msg.com.sap.sdt.exec.remote.005";
}
