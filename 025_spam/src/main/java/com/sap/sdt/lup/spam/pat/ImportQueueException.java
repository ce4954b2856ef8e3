package com.sap.sdt.lup.spam.pat;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception for errors during a queue import.
 */
public class ImportQueueException extends SpamException implements MsgIdConstants {
	/**
	 * Creates a new ImportQueueException from a return code.
	 *
	 * @param rc The return code.
	 * @param message The error message.
	 * @param sid The system ID.
	 */
	public ImportQueueException(int rc, String message, String sid) {
		// The return code is turned into decimal text, for example -1 becomes "-1". Parameters are
		// passed in the order return code, message, system ID.
		super(MSPAMPAT_E017, new String[] { "" + rc, message, sid });
	}

	/**
	 * Creates a new ImportQueueException.
	 *
	 * @param msgID The message ID.
	 * @param msgParams The message parameters.
	 */
	public ImportQueueException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	/**
	 * Creates a new ImportQueueException.
	 *
	 * @param e The parent exception.
	 */
	public ImportQueueException(DiagException e) {
		// A generic message with no parameters. The cause is kept as a child instead of in the
		// message text.
		super(MSPAMPAT_E018, new String[] {});
		addChild(e);
	}
}
