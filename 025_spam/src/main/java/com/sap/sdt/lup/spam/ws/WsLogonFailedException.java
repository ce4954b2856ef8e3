package com.sap.sdt.lup.spam.ws;

import com.sap.sdt.lup.spam.conn.LogonFailedException;
import com.sap.sdt.util.diag.DiagException;

/**
 * This class represents the exception thrown when an error occurs logging on to the system.
 * 
 *
 */

public class WsLogonFailedException extends LogonFailedException implements MsgIdConstants {

    /** RCS info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/spam/_lupspam/java/com/sap/sdt/lup/spam/ws/WsLogonFailedException.java#1 $";

	/**
	 * Constructor
	 */
	public WsLogonFailedException(DiagException ex) {
		// Always reports E001 without message parameters. The underlying DiagException is handed
		// on to LogonFailedException along with it.
		super( MSPAMWS_E001, new String[0], ex);
	}
	
}
