package com.sap.sdt.lup.spam.pat;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

/**
 * This class implements messages for all Java Errors
 * which occur during revoking the queue.
 */
@SuppressWarnings("serial")
public class RevokeQueueException extends SpamException implements MsgIdConstants {
	
	/**
	 * Creates a <code>RevokeQueueException</code>.
	 * 
	 * @param rc		The return code of the called RFC method.
	 * @param message	The exception message of the called RFC method.
	 * @param sid		The system ID.
	 */
	public RevokeQueueException(int rc, String message, String sid) {
		// Parameters in order: the return code as text, the message, and the system ID.
		super("msg.spam.pat.E023", new String[] {"" + rc, message, sid});
	}
	
	/**
	 * Creates a <code>RevokeQueueException</code>.
	 * 
	 * @param e		The master exception.
	 */
	public RevokeQueueException(DiagException e) {
		// A wrapped failure gives E024 without parameters, and the cause is kept as a child.
		super("msg.spam.pat.E024", new String[] {});
		addChild(e);
	}

}
