package com.sap.sdt.lup.spam.ws;

import com.sap.sdt.lup.spam.conn.LogoffFailedException;
import com.sap.sdt.util.diag.DiagException;

/**
 * This class represents the exception thrown when an error occurs logging off to the system.
 * 
 *
 */

public class WsLogoffFailedException extends LogoffFailedException implements MsgIdConstants {

    /** RCS info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/spam/_lupspam/java/com/sap/sdt/lup/spam/ws/WsLogoffFailedException.java#1 $";

	/**
	 * Constructor
	 */
	public WsLogoffFailedException(DiagException ex) {
		// Always reports E002 without message parameters. The underlying DiagException is handed
		// on to LogoffFailedException along with it.
		super( MSPAMWS_E002, new String[0], ex);
	}
	
}
