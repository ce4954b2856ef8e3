package com.sap.sdt.server.ext.r3up.console;

/*
 * The mapper maps/manages the message type(s).
 * Every message type must have a corresponding name representation - or entry.
 * This entry maps the message type to a static message type name.
 */
public class R3upConsoleMapper
			implements R3upConsoleConstants {

	private R3upConsoleMapper() {
	}

	// The message array mapper
	private static final String[] msgNames;
	static {
	    // Slot index is the message type code.
	    msgNames = new String[MSG_CONSOLE_LAST];
	    // Information messages
	    msgNames[MSG_CONSOLE_INFO] = "Information";
	}
	
	/**
	 * A null or unmatched name returns MSG_CONSOLE_UNKNOWN, since equals is called on the stored
	 * name.
	 */
	public static int getMsgType(String msg) {
		for (int i=0; i < MSG_CONSOLE_LAST; i++) {
			if (msgNames[i].equals(msg)) {
				return i;
			}
		}

		return MSG_CONSOLE_UNKNOWN;
	}
	
	public static String getMsgName(int msgType) {
		// Codes outside 0 to MSG_CONSOLE_LAST - 1 give a placeholder instead of an array index
		// error.
		if ((msgType > MSG_CONSOLE_UNKNOWN) && (msgType < MSG_CONSOLE_LAST)) {
			return msgNames[msgType];
		}
		else {
			return "<unknown msg type>";
		}
	}
}
