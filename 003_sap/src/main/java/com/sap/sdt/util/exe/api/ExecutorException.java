package com.sap.sdt.util.exe.api;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception for unexpected errors in Executor implementations.
 */
public class ExecutorException
    extends DiagException {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 2079771926378280768L;
	
	/**
	* Creates an Executor exception with a message ID and no parameters.
	* 
	* @param msgID      Some valid message-ID from this class.
	* @param throwable  OPTIONAL: The throwable that caused this exception to be thrown.
	*/
	protected ExecutorException(final String msgID, final Throwable throwable) {
	// The constructors are protected, so only subclasses and classes in this package can create an
	// executor exception.
	super(msgID, throwable);
	}

	/**
	* Creates an Executor exception with a message ID and parameters.
	* 
	* @param msgID      Some valid message-ID from this class.
	* @param msgParams  The parameters matching to the message ID.
	*/
	protected ExecutorException(final String msgID, final String[] msgParams) {
	// Message ID with parameters and no cause.
	super(msgID, msgParams);
	}

	/**
	* Creates an Executor exception with a message ID and parameters.
	* 
	* @param msgID      Some valid message-ID from this class.
	* @param msgParams  The parameters matching to the message ID.
	* @param throwable  OPTIONAL: The trhowable that caused this exception to be thrown.
	*/
	protected ExecutorException(final String msgID, final String[] msgParams, final Throwable throwable) {
	// ExecutionFailedException uses this form, passing the executable name as the only parameter.
	super(msgID, msgParams, throwable);
	}
}
