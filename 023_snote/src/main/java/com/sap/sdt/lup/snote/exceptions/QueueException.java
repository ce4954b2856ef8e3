/*
 * Reports queue failures; one constructor lets the caller pick the message ID, the others fix it,
 * and the DiagException form attaches the cause as a child.
 */
package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

public class QueueException extends SnoteException implements MsgIdConstants {

	public QueueException(int rc, String message)  {
		super("msg.snote.util.E003", new String[] { rc + "", message });	
	}

	public QueueException(String note)  {
		super("msg.snote.util.E005", new String[] { note });	
	}

	/**
	 * The note is the single parameter of whatever message ID the caller passes.
	 */
	public QueueException(String msgId, String note)  {
		super(msgId, new String[] { note });	
	}
    
    public QueueException(DiagException e)  {
		super("msg.snote.util.E007", new String[] { });
		addChild(e);
    }
}
