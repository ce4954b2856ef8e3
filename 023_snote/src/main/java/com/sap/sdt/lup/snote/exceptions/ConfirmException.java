/*
 * Reports a failed confirmation, either from a return code and message or by wrapping another
 * DiagException as a child under a fixed message ID.
 */
package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

public class ConfirmException extends SnoteException implements MsgIdConstants {
	
	public ConfirmException(int rc, String message)  {
		// rc + "" renders the code as text, so rc 4 with message "x" gives parameters {"4", "x"}.
		super("msg.snote.util.E004", new String[] { rc + "", message });	
	}
    
    public ConfirmException(DiagException e)  {
		super("msg.snote.util.E037", new String[] { });
		addChild(e);
    }
}
