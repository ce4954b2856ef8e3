package com.sap.sdt.lup.spam.pat;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

/**
 * This class implements messages for all Java Errors
 * which occur during preparing the queue.
 */
@SuppressWarnings("serial")
public class PrepareQueueException extends SpamException implements MsgIdConstants {
	
	/**
	 * Creates an <code>PrepareQueueException</code>.
	 * 
	 * @param rc		The return code of the called RFC method.
	 * @param message	The exception message of the called RFC method.
	 * @param sid		The system ID.
	 */
	public PrepareQueueException(int rc, String message, String sid) {
		// Parameters in order: the return code as text, the message, and the system ID. A return
		// code of 4 becomes "4".
		super("msg.spam.pat.E007", new String[] {"" + rc, message, sid});
	}
	
	/**
	 * Creates an <code>PrepareQueueException</code>.
	 * 
	 * @param msgID The message ID.
	 * @param msgParams Parameters of the message ID.
	 */
	public PrepareQueueException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}
	
	/**
	 * Creates an <code>PrepareQueueException</code>.
	 * 
	 * @param e		The master exception.
	 */
	public PrepareQueueException(DiagException e) {
		// Any other DiagException is reported as E008 with no parameters, with the original
		// attached as a child.
		super("msg.spam.pat.E008", new String[] {});
		super.addChild(e);
	}

}
