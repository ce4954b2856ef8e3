package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * Error raised when the request executor of a request is not active.
 */
public class SDTRequestExecutorNotActiveException extends NoSuchSDTRequestExecutorException {

	/**
	 * @param req The {@link SDTRequestIF} whose executor is not active.
	 */
	public SDTRequestExecutorNotActiveException(SDTRequestIF req) {
		// Uses message key E013 with the request id as its only argument. req must not be null.
		super("msg.lup.ctrl.E013", new String[] { req.getId() });
	}
}
