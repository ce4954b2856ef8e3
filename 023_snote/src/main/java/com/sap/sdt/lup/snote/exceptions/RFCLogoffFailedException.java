/*
 * Logoff failure with fixed message E029 and no parameters; the cause goes to
 * LogoffFailedException as the nested exception, not as a child.
 */
package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.abap.rfc.batch.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

/**
 * Implements the MsgIdConstants from the RFC batch package rather than the snote one.
 */
public class RFCLogoffFailedException extends LogoffFailedException implements MsgIdConstants {
	
	public static final String RCSINFO="$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/snote/_lupsnote/java/com/sap/sdt/lup/snote/exceptions/RFCLogoffFailedException.java#1 $";	

	public RFCLogoffFailedException(DiagException ex) {
		super("msg.snote.util.E029", new String[] {}, ex);
	}
}
