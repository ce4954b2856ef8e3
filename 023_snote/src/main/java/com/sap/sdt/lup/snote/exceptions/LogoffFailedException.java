/*
 * Base for logoff failures, passing a message ID, its parameters and the causing DiagException
 * straight to DiagException; RFCLogoffFailedException and WsLogoffFailedException each fix the ID.
 */
package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

public class LogoffFailedException extends DiagException implements MsgIdConstants {
	
	public static final String RCSINFO="$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/snote/_lupsnote/java/com/sap/sdt/lup/snote/exceptions/LogoffFailedException.java#1 $";	

	public LogoffFailedException(String msgID, String[] msgParams, DiagException ex) {
		super(msgID, msgParams, ex);
	}
}
