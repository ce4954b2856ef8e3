/*
 * Wraps failures in getting SMP information as a diagnostic exception with a message id and
 * parameters. Callers can sort a wrapped web-service transport failure into a coarse error code.
 */
package com.sap.sdt.updcli;

import com.sap.engine.services.webservices.espbase.client.bindings.exceptions.TransportBindingException;
import com.sap.sdt.util.diag.DiagException;

import java.net.SocketTimeoutException;

/**
 * Exception for the C42JSPMAdapterIF.
 */
public class SMPInfoException extends DiagException {

	public enum ErrorCodes {
		LOGIN_FAILED,
		TIMED_OUT,
		UNKNOWN
	}

	/**
	 * Compared with the first transport error parameter to detect a failed login.
	 */
	private final String CODE_UNAUTHORIZED = "401";
    /**
     * Constructor.
     * 
     * @param msgID
     * @param msgParams
     * @param cause
     */
    public SMPInfoException(String msgID, String[] msgParams, Throwable cause) {
        super(msgID, msgParams, cause);
    }

    /**
     * Constructor.
     * 
     * @param msgID
     * @param msgParams
     */
    public SMPInfoException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

	/**
	 * Returns a enum from ErrorCodes, if reason for exception can be identified.
	 */
	public ErrorCodes getErrorCode() {
		// Only a TransportBindingException cause is inspected; any other cause, or none, gives
		// UNKNOWN.
		if (getThrowable() instanceof TransportBindingException) {
			TransportBindingException bindingException = (TransportBindingException) getThrowable();
			// A timeout needs both this pattern and a SocketTimeoutException as the binding
			// exception's own cause.
			if (bindingException.getPattern().equals("webservices_3803") &&
					bindingException.getCause() instanceof SocketTimeoutException) {
				return ErrorCodes.TIMED_OUT;
			}
			if (bindingException.getPattern().equals("webservices_3804") &&
					bindingException.getParams()[0] instanceof String &&
					((String) bindingException.getParams()[0]).equals(CODE_UNAUTHORIZED)) {
				return ErrorCodes.LOGIN_FAILED;
			}
		}
		return  ErrorCodes.UNKNOWN;
	}
}
