package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.util.diag.DiagException;

/**
 * Base of the snote message-ID exceptions. Its constructors only forward to DiagException.
 */
public class SnoteException extends DiagException {

	/**
	 * For subclasses that set their message later, for example through setDiagMessage.
	 */
	public SnoteException() {
		super();
	}

	/**
	 * Create a SnoteException.
	 *
	 * @param msgID     The message-ID.
	 * @param msgParams The message-parameters.
	 */
	public SnoteException(String msgID, String[] msgParams) {
	  super(msgID, msgParams);
	}

	/**
	 * Create a SnoteException.
	 *
	 * @param msgID     The message-ID.
	 * @param throwable The nested Exception.
	 */
	public SnoteException(String msgID, Throwable throwable) {
	  super(msgID, throwable);
	}

	/**
	 * Create a SnoteException.
	 *
	 * @param msgID     The message-ID.
	 * @param msgParams The message-parameters.
	 * @param throwable The nested Exception.
	 */
	public SnoteException(String msgID, String[] msgParams, Throwable throwable) {
	  super(msgID, msgParams, throwable);
	}
	
	/**
	 * Create a SnoteException.
	 *
	 * @param msgID     The message-ID.
	 * @param msgParams The message-parameters.
	 * @param msgText   The message text to display
	 */
	public SnoteException(String msgID, String[] msgParams, String msgText) {
	  super(msgID, msgParams, msgText);
	}
}
