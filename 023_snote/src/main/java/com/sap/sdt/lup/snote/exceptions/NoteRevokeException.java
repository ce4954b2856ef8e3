/*
 * Reports a failed note revoke from a return code and text, from a message id, number and text, or
 * by wrapping a DiagException as a child.
 */
package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

public class NoteRevokeException extends SnoteException implements MsgIdConstants {
	
	public NoteRevokeException(int rc, String message)  {
		super("msg.snote.util.E041", new String[] { rc + "", message });	
	}
    
	public NoteRevokeException(DiagException e)  {
		super("msg.snote.util.E042", new String[] { });
		addChild(e);
	}
	
	public NoteRevokeException(String msgid, String msgno, String msgtext)  {
		// The three values keep their order as the parameters of E043.
		super("msg.snote.util.E043", new String[] { msgid, msgno, msgtext });
	}
}
