/*
 * Reports upload failures from a return code and text, from a note, or by wrapping a DiagException
 * as a child.
 */
package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

public class UploadException extends SnoteException implements MsgIdConstants {

	public UploadException(int rc, String message)  {
		super("msg.snote.util.E001", new String[] { rc + "", message });	
	}

	/**
	 * Shares message E005 with the note constructors of NoteImplementationException and
	 * QueueException.
	 */
	public UploadException(String note)  {
		super("msg.snote.util.E005", new String[] { note });	
	}

    
    public UploadException(DiagException e)  {
		super("msg.snote.util.E009", new String[] { });
		addChild(e);
    }
}
