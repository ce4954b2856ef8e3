package com.sap.sdt.lup.ctrl.event;

import com.sap.sdt.util.diag.DiagException;

/**
 * Indicates an exception during notification. 
 */
public class SDTEventNotifyException extends SDTEventManagerException {

	/**
	 * Constructor.
	 * @param	reqListID	the request list ID
	 * @param	e	a DiagException object
	 */
	SDTEventNotifyException(String reqListID, DiagException e) {
		// Only the request list ID goes into the message; the DiagException is kept as cause.
		super("msg.lup.ctrl.event.E006", new String[] {reqListID}, e);
	}

}
