package com.sap.sdt.j2ee.tools.sdmprocess;

import com.sap.sdt.j2ee.tools.deploy.LogMonitorException;

/**
 * Exception to be thrown by SDMLogMonitor.
 * 
 */
public class SDMLogMonitorException extends LogMonitorException {

	private static final long serialVersionUID = 1L;

	/** RCS id */
	public static final String RCSINFO = "$Id: ";

	/**
	 * Empty Constructor.
	 */
	public SDMLogMonitorException() {

		super();
	}

	/**
	 * Creates the exception with the given message ID.
	 * 
	 * @param msgID
	 *            The ID of the message.
	 */
	public SDMLogMonitorException(String msgID) {

		// The cast selects the String[] overload. A bare null would be ambiguous with the parent's
		// Throwable overload.
		super(msgID, (String[]) null);
	}

	/**
	 * Creates the exception with the given message ID and the array of
	 * parameters.
	 * 
	 * @param msgID
	 *            The ID of the message.
	 * @param msgParams
	 *            Parameters for the message.
	 */
	public SDMLogMonitorException(String msgID, String[] msgParams) {

		super(msgID, msgParams);
	}

	/**
	 * Creates the exception with the given message ID and the causing
	 * exception.
	 * 
	 * @param msgID
	 *            The ID of the message.
	 * @param exception
	 *            Original exception that caused it
	 */
	public SDMLogMonitorException(String msgID, Throwable exception) {

		// Keeps the causing exception; monitor() uses this to wrap LogReaderException.
		super(msgID, exception);
	}

	/**
	 * Creates the exception with the given message ID, the array of
	 * parameters and the causing exception.
	 * 
	 * @param msgID
	 *            The ID of the message.
	 * @param msgParams
	 *            Parameters for the message.
	 * @param exception
	 *            Original exception that caused it
	 */
	public SDMLogMonitorException(String msgID, String[] msgParams, Throwable exception) {

		super(msgID, msgParams, exception);
	}

}
