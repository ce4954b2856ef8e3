/*
 * Translates packet names and error reasons into the integer indices defined in
 * JumpConnectorConstants by searching two static lookup arrays that are filled once at class load.
 */
package com.sap.sdt.ucp.rapi.connector;

/* (non-Javadoc)
 * Maps JUMP protocol packet names and error reasons to their type indices.
 */
public class JumpConnectorToolkit implements JumpConnectorConstants {

	private JumpConnectorToolkit () {
	}
	
	/** Packet names addressable by index (PACKET_TYPE_*). */
	private static final String [] packetNames = new String [PACKET_TYPE_LAST];
	
	/** Error types addressable by index (PACKET_ERRTYPE_*). */
	private static final String [] errTypes = new String [PACKET_ERRTYPE_LAST];

	/** Statically initializes packet names and error types. */ 
	static {
		// Each name must sit at the index of its constant, because getPacketType returns the array
		// position: logon at 0 is PACKET_TYPE_LOGON.
		packetNames[0] = PACKET_LOGON;
		packetNames[1] = PACKET_ERROR;
		
		errTypes[0] = PACKET_ERROR_MALFORMED;
		errTypes[1] = PACKET_ERROR_VRSTOOLOW;
		errTypes[2] = PACKET_ERROR_VRSTOOHI;
		errTypes[3] = PACKET_ERROR_BUSY;
	}

	/**
	 * Helper method to retrieve the returned protocol/API packet
	 * type. This method requires a valid packetName value.
	 * 
	 * @param packetName Packet name to retrieve type. 
	 * @return The currently converted packetName.
	 */
	static int getPacketType(String packetName) {
		// Linear, case-sensitive search: error returns 1, while Error or any unknown name returns
		// PACKET_TYPE_UNKNOWN.
		int packetType = PACKET_TYPE_UNKNOWN;
		for (int i = 0; i < packetNames.length; i++) {
			if (packetName.equals(packetNames[i])) {
				packetType = i;
				break;
			}
		}
		return packetType;
	}
	
	/**
	 * Helper method to retrieve the returned protocol/API error
	 * type. This method requires a valid errorName value.
	 * 
	 * @param errorName Error name to retrieve type. 
	 * @return The currently converted errorName.
	 */
	static int getErrorType(String errorName) {
		// Same search over the reasons: vrstoohi returns 2, and an unmatched reason returns
		// PACKET_ERRTYPE_UNKNOWN (-1).
		int errorType = PACKET_ERRTYPE_UNKNOWN;
		for (int i = 0; i < errTypes.length; i++) {
			if (errorName.equals(errTypes[i])) {
				errorType = i;
				break;
			}
		}
		return errorType;
	}
}
