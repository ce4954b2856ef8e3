package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Failed to invoke a wait in the execution of a
 * {@link SDTRequestHandlerIF} in the executor.
 */
public class SDTRequestExecutorWaitException extends HandlerExecutionException {

	/**
	 * @param req The request whose handler did not wait properly.
	 * @param e The wait disturbing exception. 
	 */
	public SDTRequestExecutorWaitException(SDTRequestIF req, DiagException e) {
		// Uses message key E037 with the request id as its only argument. The DiagException from
		// doWait is passed on as the cause.
		super("msg.lup.ctrl.E037", new String[] { req.getId() }, e);
	}
}
