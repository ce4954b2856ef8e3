/*
 * Exception for errors in the GUI service layer; each constructor hands its message ID,
 * parameters, plain text or cause straight to DiagException, which does all message handling.
 */
package com.sap.sdt.engine.core.services;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is thrown if an error has occurred in the Gui framework.
 */
public class GuiServiceException extends DiagException {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/services/GuiServiceException.java#2 $";

	/**
	 * Creates the exception with no message or cause.
	 */
	public GuiServiceException() {
	}
	public GuiServiceException( String msgID, String[] msgParams ) {
		super( msgID, msgParams );
	}
	public GuiServiceException( String msgText ) {
		super( msgText );
	}
	public GuiServiceException( String msgID, Throwable throwable ) {
		super( msgID, throwable );
	}
	public GuiServiceException( String msgID, String[] msgParams, Throwable throwable ) {
		super( msgID, msgParams, throwable );
	}
}
