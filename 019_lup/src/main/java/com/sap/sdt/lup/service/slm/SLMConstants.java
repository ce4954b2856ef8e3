/*
 * Protocol vocabulary shared by the SLM connection classes: the supported version range, the XML
 * element name of every command and an int type for each command. cmdNames is ordered so that
 * cmdNames[t] is the name of type t; for example cmdNames[CMD_TYPE_LIST_FILES] is cmdNames[33],
 * "CmdListFiles". Adding a command means placing its name and its type at matching positions and
 * moving CMD_TYPE_CLEAN_UP and CMD_TYPE_LAST up by one.
 */
package com.sap.sdt.lup.service.slm;

public interface SLMConstants {
	// The latest protocol version the server implements
	public final static String HIGHEST_VERSION = "2.1";
	// The oldest protocol version the server implements
	public final static String LOWEST_VERSION = "1.0";
	
	public final static String CMD_SYN			= "CmdSyn";
	public final static String CMD_ACK			= "CmdAck";
	public final static String CMD_SYNACK		= "CmdSynAck";
	public final static String CMD_SHUTDOWN 	= "CmdShutdown";
	public final static String CMD_INIT			= "CmdInit";
	public final static String CMD_EXTRACT		= "CmdExtract";
	public final static String CMD_CHECK		= "CmdCheck";
	public final static String CMD_EXECUTE		= "CmdExecute";
	public final static String CMD_REVOKE_EXTRACT		= "CmdRevokeExtract";
	public final static String CMD_REVOKE_CHECK		= "CmdRevokeCheck";
	public final static String CMD_REVOKE_EXECUTE	= "CmdRevokeExecute";
	public final static String CMD_RESUME		= "CmdResume";
	public final static String CMD_INFO			= "CmdInfo";
	public final static String CMD_STATUS		= "CmdStatus";
	public final static String CMD_ERROR		= "CmdError";
	public final static String CMD_PING			= "CmdPing";
	/**
	 * CmdStatistics has no CMD_TYPE constant and does not appear in cmdNames, so a lookup by type
	 * never yields it.
	 */
	public final static String CMD_STATISTICS	= "CmdStatistics";
	public final static String CMD_REGISTER		= "CmdRegisterAssociatedServers";
	public final static String CMD_SET_MAIL		= "CmdSetMailRecipient";
	public final static String CMD_CONFIRM		= "CmdConfirm";
	public final static String CMD_REJECT		= "CmdReject";
	public final static String CMD_RESET		= "CmdReset";
	public final static String CMD_PRE_EXECUTE	= "CmdPreExecute";
	public final static String CMD_POST_EXECUTE	= "CmdPostExecute";
	public final static String CMD_REVOKE_PRE_EXECUTE	= "CmdRevokePreExecute";
	public final static String CMD_REVOKE_POST_EXECUTE	= "CmdRevokePostExecute";
	public final static String CMD_CONFIGURE	= "CmdConfigure";
	public final static String CMD_REVOKE_CONFIGURE	= "CmdRevokeConfigure";
	public final static String CMD_GET_STATISTICS	= "CmdGetStatistics";
	public final static String CMD_ACKNOWLEDGE	= 	"CmdAcknowledge";
	/**
	 * These are the element names SLMConnectionV11 uses for the connect and disconnect commands it
	 * sends.
	 */
	public final static String CMD_CONNECT = "CmdConnect";
	public final static String CMD_DISCONNECT = "CmdDisconnect";
	public final static String CMD_NEXT_PACKET = "CmdNextPacket";
	/**
	 * SLMConnectionV20 also uses this name for its reply, so the command and its answer share one
	 * element name.
	 */
	public final static String CMD_CAN_REVOKE_ALL = "CmdCanRevokeAll";
	/**
	 * Replies to these two commands use the separate names CmdListFilesResult and
	 * CmdDeleteFilesResult, written as literals in SLMConnectionV20.
	 */
	public final static String CMD_LIST_FILES = "CmdListFiles";
	public final static String CMD_DELETE_FILES = "CmdDeleteFiles";
	
	/**
	 * Each of these three commands is answered with an element of the same name, built in
	 * SLMConnectionV21.
	 */
	public final static String CMD_CHECK_OPEN_REQ_LISTS = "CmdCheckOpenReqList";
	public final static String CMD_CHECK_DISK_SPACE_PROPS = "CmdCheckDiskSpaceProps";
	public final static String CMD_STORE_TXT_TO_FILE = "CmdStoreTxtToFile";
	
	// Internal command, not part of cmdNames
	public final static String CMD_CLEAN_UP = "CmdCleanup";

	/**
	 * Negative, so it lies outside the range of cmdNames indices.
	 */
	public final static int CMD_TYPE_UNKNOWN		= -1;
	/**
	 * Type values start at 0 and run without gaps, in the same order as the names in cmdNames.
	 */
	public final static int CMD_TYPE_SYN			= 0;
	public final static int CMD_TYPE_ACK			= 1;
	public final static int CMD_TYPE_SYNACK			= 2;
	public final static int CMD_TYPE_SHUTDOWN 		= 3;
	public final static int CMD_TYPE_INIT			= 4;
	public final static int CMD_TYPE_EXTRACT		= 5;
	public final static int CMD_TYPE_CHECK			= 6;
	public final static int CMD_TYPE_EXECUTE		= 7;
	public final static int CMD_TYPE_REVOKE_EXTRACT	= 8;
	public final static int CMD_TYPE_REVOKE_CHECK	= 9;
	public final static int CMD_TYPE_REVOKE_EXECUTE	= 10;
	public final static int CMD_TYPE_RESUME			= 11;
	public final static int CMD_TYPE_INFO			= 12;
	public final static int CMD_TYPE_STATUS			= 13;
	public final static int CMD_TYPE_ERROR			= 14;
	public final static int CMD_TYPE_PING			= 15;
	public final static int CMD_TYPE_REGISTER		= 16;
	public final static int CMD_TYPE_SET_MAIL		= 17;
	public final static int CMD_TYPE_CONFIRM		= 18;
	public final static int CMD_TYPE_REJECT			= 19;
	public final static int CMD_TYPE_RESET			= 20;
	public final static int CMD_TYPE_PRE_EXECUTE	= 21;
	public final static int CMD_TYPE_POST_EXECUTE	= 22;
	public final static int CMD_TYPE_REVOKE_PRE_EXECUTE		= 23;
	public final static int CMD_TYPE_REVOKE_POST_EXECUTE	= 24;
	public final static int CMD_TYPE_CONFIGURE		= 25;
	public final static int CMD_TYPE_REVOKE_CONFIGURE= 26;
	public final static int CMD_TYPE_GET_STATISTICS	= 27;
	public final static int CMD_TYPE_ACKNOWLEDGE	= 28;
	public final static int CMD_TYPE_CONNECT = 29;
	public final static int CMD_TYPE_DISCONNECT = 30;
	public final static int CMD_TYPE_NEXT_PACKET = 31;
	public final static int CMD_TYPE_CAN_REVOKE_ALL	= 32;
	public final static int CMD_TYPE_LIST_FILES = 33;
	public final static int CMD_TYPE_DELETE_FILES = 34;
	public final static int CMD_TYPE_CHECK_OPEN_REQ_LISTS = 35;
	public final static int CMD_TYPE_CHECK_DISK_SPACE_PROPS = 36;
	public final static int CMD_TYPE_STORE_TXT_TO_FILE = 37;
	// Internal command type
	public final static int CMD_TYPE_CLEAN_UP = 38;
	
	/**
	 * The count of 39 includes the cleanup type while cmdNames holds only 38 names, so a loop over
	 * all types must not use the last one as a cmdNames index.
	 */
	public final static int CMD_TYPE_LAST			= 39; // Number of command types
	
	/**
	 * The order must follow the CMD_TYPE values; for example, position 16 holds
	 * CmdRegisterAssociatedServers because CMD_TYPE_REGISTER is 16.
	 */
	public final static String[] cmdNames = {
		CMD_SYN,
		CMD_ACK,
		CMD_SYNACK,
		CMD_SHUTDOWN,
		CMD_INIT,
		CMD_EXTRACT,
		CMD_CHECK,
		CMD_EXECUTE,
		CMD_REVOKE_EXTRACT,
		CMD_REVOKE_CHECK,
		CMD_REVOKE_EXECUTE,
		CMD_RESUME,
		CMD_INFO,
		CMD_STATUS,
		CMD_ERROR,
		CMD_PING,
		CMD_REGISTER,
		CMD_SET_MAIL,
		CMD_CONFIRM,
		CMD_REJECT,
		CMD_RESET,
		CMD_PRE_EXECUTE,
		CMD_POST_EXECUTE,
		CMD_REVOKE_PRE_EXECUTE,
		CMD_REVOKE_POST_EXECUTE,
		CMD_CONFIGURE,
		CMD_REVOKE_CONFIGURE,
		CMD_GET_STATISTICS,
		CMD_ACKNOWLEDGE,
		CMD_CONNECT,
		CMD_DISCONNECT,
		CMD_NEXT_PACKET,
		CMD_CAN_REVOKE_ALL,
		CMD_LIST_FILES,
		CMD_DELETE_FILES,
		CMD_CHECK_OPEN_REQ_LISTS,
		CMD_CHECK_DISK_SPACE_PROPS,
		CMD_STORE_TXT_TO_FILE
		};
	
}
