/*
 * Reports a failed note implementation; each constructor fixes its own message ID and passes its
 * arguments, in order, as the message parameters.
 */
package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

public class NoteImplementationException extends SnoteException implements MsgIdConstants {

	public NoteImplementationException(int rc, String message)  {
		// The code is rendered as text, so rc 8 with message "x" gives parameters {"8", "x"}.
		super("msg.snote.util.E002", new String[] { rc + "", message });	
	}
	
	public NoteImplementationException(String note)  {
		super("msg.snote.util.E005", new String[] { note });	
	}
	
	public NoteImplementationException(String component, String release, String patch)  {
		super("msg.snote.util.E006", new String[] { component, release, patch });	
	}
	
    
    public NoteImplementationException(DiagException e)  {
		super("msg.snote.util.E008", new String[] { });
		addChild(e);
    }
}
