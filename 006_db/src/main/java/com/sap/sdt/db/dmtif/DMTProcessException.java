/*
 * Wraps a DiagException from a DMT process run in a message that names the log file, and keeps the
 * cause as a child.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.util.diag.DiagException;

/**
 * 
 * Exception thrown by the class DMTProcess
 * 
 */
public class DMTProcessException extends DMTException implements MsgIdConstants {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DMTProcessException.java#1 $";

	public DMTProcessException(String logFileName, DiagException ex) {
		super("msg.db.dmtif.E005", new String[] { logFileName});
		this.addChild(ex);
	}

}
