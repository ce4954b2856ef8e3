package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * Error raised when the request executor of the given {@link SDTRequestIF}
 * is not currently waiting.
 */
public class SDTRequestExecutorNotWaitingException extends NoSuchSDTRequestExecutorException {
	
	/**
	 * @param req The {@link SDTRequestIF} whose executor is not waiting.
	 */
	public SDTRequestExecutorNotWaitingException(SDTRequestIF req) {
		// Uses message key E034 with the request id as its only argument. Thrown by stopWaiters
		// when no wait is active.
		super("msg.lup.ctrl.E034", new String[] { req.getId() });
	}
}
