/*
 * Asks the remote function module to schedule an import job for a request, passing "X" for
 * IV_IMM_START along with the request id. Only return code 0 counts as success. Any other code
 * becomes a ScheduleImportException carrying the module's message and the client's system id, and
 * diagnostic failures are wrapped in the same exception type.
 */
package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.spam.conn.ScheduleImportException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Proxy for the function module OCS_API_SCHEDULE_IMPORT_JOB.
 */
class OCS_API_SCHEDULE_IMPORT_JOB extends SpamFunctionModule {

	private final static String FUNCTION_MODULE = "OCS_API_SCHEDULE_IMPORT_JOB";

	OCS_API_SCHEDULE_IMPORT_JOB(JCO.Client aClient)
			throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, aClient);
	}

	OCS_API_SCHEDULE_IMPORT_JOB(JCO.Client aClient, IRepository aRepository)
			throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, aClient, aRepository);
	}

	/**
	 * Call Function Module
	 * 
	 * @param req_id
	 * SPAM upload main request id
	 * @throws ScheduleImportException
	 */
	public void call(String req_id)
			throws ScheduleImportException {
		try {
			clearImportParameterList();
			setImportParameter("X", "IV_IMM_START");
			setImportParameter(req_id, "IV_REQID");
			doExecute();

			// EXPORTING
			String message = getMessage();
			int rc = getReturnCode();
			// Even a warning code such as 4 ends in an exception here.
			switch (rc) {
			case 0:
				return; // job scheduled
			default:
				throw new ScheduleImportException(rc, message, this.getClient()
						.getSystemID());
			}
		} catch (DiagException e) {
			throw new ScheduleImportException(e);
		}

	}
}
