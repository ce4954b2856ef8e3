package com.sap.sdt.jspm.unattended;

import com.sap.sdt.util.diag.DiagException;

/**
 * UnattendedControllerException signals errors in the unattended use case.
 */
public class UnattendedControllerException extends DiagException {

	/**
	 * As a DiagException it can be logged and serialized into responses like any other diagnostic
	 * exception.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/UnattendedControllerException.java#1 $";

	/**
	 * Creates an UnattendedControllerException using the given problem id.
	 *
	 * @param problemID
	 *            The problem ID.
	 */
	public UnattendedControllerException(String problemID) {
		// The cast selects the String[] overload. A bare null would be ambiguous with the
		// Throwable constructor.
		super(problemID, (String[])null);
	}
	/**
	 * Creates an UnattendedControllerException using the given problem id and parameters for the log message.
	 *
	 * @param problemID
	 *            The problem ID.
	 * @param logMsgParams
	 *            String array containing the parameters for the log message.
	 */
	public UnattendedControllerException(String problemID, String[] logMsgParams) {
		// logMsgParams fill the placeholders of the message for problemID.
		super(problemID, logMsgParams);
	}
	/**
	 * Creates an UnattendedControllerException using the given problem id and encapsulating another exception.
	 *
	 * @param problemID
	 *            The problem ID.
	 * @param nestedException
	 *            The encapsulated exception.
	 */
	public UnattendedControllerException(String problemID, Throwable nestedException) {
		// The nested exception is kept as the cause, so its details stay in the log.
		super(problemID, nestedException);
	}
	/**
	 * Creates an UnattendedControllerException using the given problem id and encapsulating another exception and parameters for the log message.
	 *
	 * @param problemID
	 *            The problem ID.
	 * @param logMsgParams
	 *            String array containing the parameters for the log message.
     * @param nestedException
	 *            The encapsulated exception.
	 */
	public UnattendedControllerException(String problemID, String[] logMsgParams, Throwable nestedException) {
		// Combines message parameters and a nested cause, as used for unknown request types.
		super(problemID, logMsgParams, nestedException);
	}
}
