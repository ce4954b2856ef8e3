package com.sap.sdt.j2ee.tools.nondeployablehandler;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is thrown to indicate that a non deployable component could not be handled
 * 
 */
public class NonDeployableHandlerException extends DiagException {

	/**
	 * 
	 */
	public NonDeployableHandlerException() {
		// Every constructor passes its arguments unchanged to the matching DiagException
		// constructor.
		super();		
	}

	/**
	 * @param msgID
	 * @param msgParams
	 */
	public NonDeployableHandlerException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	/**
	 * @param msgID
	 * @param throwable
	 */
	public NonDeployableHandlerException(String msgID, Throwable throwable) {
		super(msgID, throwable);
	}

	/**
	 * @param msgID
	 * @param msgParams
	 * @param throwable
	 */
	public NonDeployableHandlerException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}

	/**
	 * @param msgID
	 * @param msgParams
	 * @param dex
	 */
	public NonDeployableHandlerException(String msgID, String[] msgParams, DiagException dex) {
		// Java picks this overload over the Throwable one whenever the cause is statically typed
		// as DiagException.
		super(msgID, msgParams, dex);
	}

	/**
	 * @param msgID
	 * @param msgParams
	 * @param msgText
	 */
	public NonDeployableHandlerException(String msgID, String[] msgParams, String msgText) {
		super(msgID, msgParams, msgText);
	}
}
