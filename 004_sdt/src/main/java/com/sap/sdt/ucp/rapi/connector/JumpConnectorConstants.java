/*
 * Protocol constants for the JUMP handshake: packet and attribute names, error reason strings, and
 * the integer indices that JumpConnectorToolkit assigns to them.
 */
package com.sap.sdt.ucp.rapi.connector;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;

/* (non-Javadoc)
 * Defines constants used in the JUMP connector.
 */
public interface JumpConnectorConstants {
    
    /* (non-Javadoc)
	 * As defined by JUMP protocol.
	 */
	static final VersionIF VERSION = VersionFactory.createVersion("1.0");
		
	final static String PACKET_LOGON = "logon";
	final static String PACKET_ERROR = "error";
	
	/**
	 * -1 marks an unrecognised name; PACKET_TYPE_LAST sizes the toolkit's lookup array, so it must
	 * stay one above the highest packet index.
	 */
	static final int PACKET_TYPE_UNKNOWN = -1;	
	static final int PACKET_TYPE_LOGON = 0;
	static final int PACKET_TYPE_ERROR = 1;
	static final int PACKET_TYPE_LAST = 2;
	
	final static String PACKET_ATTR_VERSION = "version";
	final static String PACKET_ATTR_REASON = "reason";
	
	final static String PACKET_ERROR_MALFORMED = "malformed";
	final static String PACKET_ERROR_VRSTOOLOW = "vrstoolow";
    final static String PACKET_ERROR_VRSTOOHI = "vrstoohi";
    final static String PACKET_ERROR_BUSY = "busy";
    
    static final int PACKET_ERRTYPE_UNKNOWN = -1;
    static final int PACKET_ERRTYPE_MALFORMED = 0;
    static final int PACKET_ERRTYPE_VRSTOOLOW = 1;
    static final int PACKET_ERRTYPE_VRSTOOHI = 2;
    static final int PACKET_ERRTYPE_BUSY = 3;
	/**
	 * Sizes the error lookup array, so it must stay one above PACKET_ERRTYPE_BUSY.
	 */
	static final int PACKET_ERRTYPE_LAST = 4;
}
