package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * Error raised when the request executor of a request is already waiting.
 */
public class SDTRequestExecutorAlreadyWaitingException extends NoSuchSDTRequestExecutorException {
  
	/**
	 * @param req The {@link SDTRequestIF} whose executor is already waiting.
	 */
	public SDTRequestExecutorAlreadyWaitingException(SDTRequestIF req) {
		// Uses message key E035 with the request id as its only argument. req must not be null.
		super("msg.lup.ctrl.E035", new String[] { req.getId() });
	}
}
