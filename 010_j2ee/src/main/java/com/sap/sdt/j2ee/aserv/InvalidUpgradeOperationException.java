package com.sap.sdt.j2ee.aserv;

/**
 * Thrown when an invalid upgrade operation is attempted.
 */
public class InvalidUpgradeOperationException extends J2eeApplPackException {

	/**
	 * Constructor.
	 */
	public InvalidUpgradeOperationException() {
	}

	/**
	 * Constructor taking a message ID and parameters for message formatting.
	 * 
	 * @param msgID
	 *            Message ID
	 * @param msgParams
	 *            Message parameters
	 */
	public InvalidUpgradeOperationException(String msgID, String[] msgParams) {
		// All constructors pass their arguments unchanged to J2eeApplPackException and add no
		// state of their own. Catch clauses can tell this case apart only by its type.
		super(msgID, msgParams);
	}

	/**
	 * Constructor taking a message ID and an inner exception.
	 * 
	 * @param msgID
	 *            Message ID
	 * @param innerException
	 *            Cause (may be <code>null</code>)
	 */
	public InvalidUpgradeOperationException(String msgID, Throwable innerException) {
		super(msgID, innerException);
	}

	/**
	 * Constructor taking a message ID, parameters and an inner exception.
	 * 
	 * @param msgID
	 *            Message ID
	 * @param msgParams
	 *            Message parameters
	 * @param innerException
	 *            Cause (may be <code>null</code>)
	 */
	public InvalidUpgradeOperationException(String msgID, String[] msgParams, Throwable innerException) {
		super(msgID, msgParams, innerException);
	}

	/**
	 * Constructor taking a message ID, parameters and a message text.
	 * 
	 * @param msgID
	 *            Message ID
	 * @param msgParams
	 *            Message parameters
	 * @param msgText
	 *            Exception message text
	 */
	public InvalidUpgradeOperationException(String msgID, String[] msgParams, String msgText) {
		// The message text is given directly here rather than being resolved from the message ID
		// alone.
		super(msgID, msgParams, msgText);
	}

}
