/*
 * Logoff failure with fixed message E025 and no parameters, passing the causing DiagException to
 * LogoffFailedException as its nested exception.
 */
package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

public class WsLogoffFailedException extends LogoffFailedException implements MsgIdConstants {
	
	public static final String RCSINFO="$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/snote/_lupsnote/java/com/sap/sdt/lup/snote/exceptions/WsLogoffFailedException.java#1 $";	

	public WsLogoffFailedException(DiagException ex) {
		super("msg.snote.util.E025", new String[] {}, ex);
	}
}
