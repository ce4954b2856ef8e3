package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Failed to invoke a notify in the execution of a
 * {@link SDTRequestHandlerIF} in the executor.
 */
public class SDTRequestExecutorNotifyException extends HandlerExecutionException {

	/**
	 * @param req The request whose handler did not notify properly.
	 * @param e The exception that disturbed the notification. 
	 */
	public SDTRequestExecutorNotifyException(SDTRequestIF req, DiagException e) {
		// Uses message key E038 with the request id as its only argument. The failing
		// DiagException is passed on as the cause.
		super("msg.lup.ctrl.E038", new String[] { req.getId() }, e);
	}
}
