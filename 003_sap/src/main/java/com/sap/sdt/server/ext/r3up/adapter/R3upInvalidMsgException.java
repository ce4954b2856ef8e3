package com.sap.sdt.server.ext.r3up.adapter;

/**
 * thrown for an invalid R3up message
 */
public class R3upInvalidMsgException extends R3upException {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/r3up/adapter/R3upInvalidMsgException.java#2 $";


  /**
   * @param about the id of the diagnostic message
   * @param occurrence the message parameter
   */
	public R3upInvalidMsgException(String about, String occurrence) { 
		super(); 
		// The exception is built without a nested cause; its diagnostic id and parameter are
		// attached right after construction.
		setDiagMessage(about, occurrence);
	}

}
