package com.sap.sdt.exec.remote;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception that is thrown when some remote call fails.
 */
public class ExecServiceRemoteException extends DiagException {

	/**
	 * Standard constructor
	 */
	public ExecServiceRemoteException(String msgID, String[] msgParams) {
		// msgID is one of MsgIdConstants. msgParams fill its placeholders, e.g. CMD_UNKNOWN takes
		// the version and command name.
		super(msgID, msgParams);
	}

	/**
	 * Constructor which allows nesting of exceptions
	 */
	public ExecServiceRemoteException(String msgID, String[] msgParams,
			Throwable cause) {
		super(msgID, msgParams, cause);
	}
}
