/*
 * Logon failure with fixed message E028 and no parameters; the cause goes to LogonFailedException
 * as the nested exception, not as a child.
 */
package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.abap.rfc.batch.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

/**
 * Implements the MsgIdConstants from the RFC batch package rather than the snote one.
 */
public class RFCLogonFailedException extends LogonFailedException implements MsgIdConstants {
	
	public final static String RCSINFO="$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/snote/_lupsnote/java/com/sap/sdt/lup/snote/exceptions/RFCLogonFailedException.java#1 $";	

	public RFCLogonFailedException(DiagException ex) {
		super("msg.snote.util.E028", new String[] {}, ex);
	}
}
