package com.sap.sdt.lup.ctrl.event;

import com.sap.sdt.util.diag.DiagException;

/**
 * Superclass for all exceptions threw during event management. 
 */
public abstract class SDTEventManagerException extends DiagException implements MsgIdConstants{

	/**
	 * Constructor
	 * @param	msgID	the message ID
	 * @param	msgParams	the message parameters
	 */
	SDTEventManagerException(String msgID, String[] msgParams) {
		// Constructors are package-private, so only classes in this package can create these
		// exceptions, each with its own message ID.
		super(msgID, msgParams);
	}

	/**
	 * Constructor
	 * @param	msgID	the message ID
	 * @param	msgParams	the message parameters
	 * @param	throwable a throwable object 
	 */
	SDTEventManagerException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}

	/**
	 * Constructor
	 * @param	msgID	the message ID
	 * @param	msgParams	the message parameters
	 * @param	dex	a DiagException object
	 */
	SDTEventManagerException(String msgID, String[] msgParams, DiagException dex) {
		// Keeps the DiagException that caused the failure as the cause.
		super(msgID, msgParams, dex);
	}

}
