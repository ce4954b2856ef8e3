/*
 * Starts the remote module that processes a request, setting IV_ASYNC_PROC and IV_ASYNC_IMM_START
 * to "X" together with the request id. call() returns normally only for return code 0. Any other
 * code is raised as a ScheduleImportException with the module's message and the client's system
 * id, and a DiagException from the call is wrapped in the same type.
 */
package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.spam.conn.ScheduleImportException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Proxy for the function module OCS_MTAPI_EXECUTE_TP_MAINTAIN.
 */
class OCS_MTAPI_EXECUTE_TP_MAINTAIN extends SpamFunctionModule {

	private final static String FUNCTION_MODULE = "OCS_MTAPI_EXECUTE_TP_MAINTAIN";

	OCS_MTAPI_EXECUTE_TP_MAINTAIN(JCO.Client aClient)
			throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, aClient);
	}

	OCS_MTAPI_EXECUTE_TP_MAINTAIN(JCO.Client aClient, IRepository aRepository)
			throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, aClient, aRepository);
	}

	/**
	 * Call Function Module
	 * 
	 * @param aSpamRequestId
	 *            SPAM upload main request id
	 * @throws ScheduleImportException
	 */
	public void call(String aSpamRequestId) throws ScheduleImportException {
		try {
			clearImportParameterList();
			setImportParameter("X", "IV_ASYNC_PROC");
			setImportParameter("X", "IV_ASYNC_IMM_START");
			setImportParameter(aSpamRequestId, "IV_REQID");
			doExecute();

			// EXPORTING
			String message = getMessage();
			int rc = getReturnCode();
			// Any nonzero code, warnings such as 4 included, is treated as failure, so callers see
			// success only for 0.
			switch (rc) {
			case 0:
				return; // succeed
			default:
				throw new ScheduleImportException(rc, message, this.getClient()
						.getSystemID());
			}
		} catch (DiagException e) {
			throw new ScheduleImportException(e);
		}

	}
}
