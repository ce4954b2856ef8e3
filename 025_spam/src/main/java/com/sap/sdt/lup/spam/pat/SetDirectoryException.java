package com.sap.sdt.lup.spam.pat;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

/**
 * This class implements messages for all Java Errors
 * which occur during setting the directory.
 */
@SuppressWarnings("serial")
public class SetDirectoryException extends SpamException implements MsgIdConstants {

	/**
	 * Creates an <code>SetDirectoryException</code>.
	 * 
	 * @param rc		The return code of the called RFC method.
	 * @param message	The exception message of the called RFC method.
	 * @param sid		The system ID.
	 */
	public SetDirectoryException(int rc, String message, String sid) {
		// Parameters in order: the return code as text (8 becomes "8"), the message, and the
		// system ID.
		super("msg.spam.pat.E001", new String[] {"" + rc, message, sid});
	}

	/**
	 * Creates an <code>SetDirectoryException</code>.
	 * 
	 * @param directory		The directory.
	 */
	public SetDirectoryException(String directory) {
		// The directory is the only parameter of E002.
		super("msg.spam.pat.E002", new String[] {directory});
	}

	/**
	 * Creates an <code>SetDirectoryException</code>.
	 * 
	 * @param e		The master exception.
	 */
	public SetDirectoryException(DiagException e) {
		// Wraps any other failure as E003 without parameters, and the cause is kept as a child.
		super("msg.spam.pat.E003", new String[] {});
		addChild(e);
	}

}
