package com.sap.sdt.j2ee.tools.sdmdetection;

import com.sap.sdt.util.diag.DiagException;

/**
 * The exception thrown by the sdm version detection feature.
 * 
 * @see DetectSDMComponent
 * 
 */
public class DetectSDMComponentException extends DiagException {
	/**
	 * Initialization constructor.
	 */
	public DetectSDMComponentException() {
	}

	/**
	 * Initialization constructor.
	 * 
	 * @param msgID
	 *            String with UCP message ID.
	 */
	public DetectSDMComponentException(String msgID) {
		// The cast selects the constructor that takes message parameters. A bare null would fit
		// both the String[] and the Throwable overloads and would not compile.
		super(msgID, (String[]) null);
	}

	/**
	 * Initialization constructor.
	 * 
	 * @param msgID
	 *            String with UCP message ID.
	 * @param msgParams
	 *            String[] containing all parameters for the given
	 *            <code>msgID</code>.
	 */
	public DetectSDMComponentException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	/**
	 * Supports exception nesting.
	 */
	public DetectSDMComponentException(String msgID, Throwable throwable) {
		super(msgID, throwable);
	}

	/**
	 * Supports exception nesting.
	 */
	public DetectSDMComponentException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}
}
