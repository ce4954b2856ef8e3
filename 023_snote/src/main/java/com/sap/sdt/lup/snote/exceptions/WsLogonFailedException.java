/*
 * Logon failure with fixed message E024 and no parameters, passing the causing DiagException to
 * LogonFailedException as its nested exception.
 */
package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

public class WsLogonFailedException extends LogonFailedException implements MsgIdConstants {
	
	public final static String RCSINFO="$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/snote/_lupsnote/java/com/sap/sdt/lup/snote/exceptions/WsLogonFailedException.java#1 $";
	
	public WsLogonFailedException(DiagException ex) {
		super("msg.snote.util.E024", new String[] {}, ex);
	}
}
