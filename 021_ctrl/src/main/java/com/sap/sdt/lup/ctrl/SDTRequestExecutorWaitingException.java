package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * Error raised when the request executor of a request is waiting.
 */
public class SDTRequestExecutorWaitingException extends NoSuchSDTRequestExecutorException {

  /**
   * @param req The {@link SDTRequestIF} whose executor is waiting.
   */
	public SDTRequestExecutorWaitingException(SDTRequestIF req) {
		// Uses message key E040 with the request id as its only argument. req must not be null.
		super("msg.lup.ctrl.E040", new String[] { req.getId() });
	}
}
