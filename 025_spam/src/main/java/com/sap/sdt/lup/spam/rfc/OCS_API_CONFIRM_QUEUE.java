/*
 * Confirms a previously processed package queue on the remote system, identified by a request id.
 * The call method clears the imports, sets IV_REQID, runs the module and treats any nonzero return
 * code as failure, throwing ConfirmQueueException with the module message and system ID.
 */
package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.spam.conn.ConfirmQueueException;
import com.sap.sdt.util.diag.DiagException;

class OCS_API_CONFIRM_QUEUE extends SpamFunctionModule {
	
	/**
	 * name of the corresponding remote function module
	 */
	private static final String FUNCTION_MODULE = "OCS_API_CONFIRM_QUEUE";

	//Constructor
	OCS_API_CONFIRM_QUEUE(JCO.Client client) throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, client);
	}

	OCS_API_CONFIRM_QUEUE(JCO.Client client, IRepository repository) throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, client, repository);
	}

    // Methods
	public void call(String reqId) throws ConfirmQueueException{
		
		try{
			clearImportParameterList();
            
            // set the request id parameter
            this.setImportParameter(reqId, "IV_REQID");
			
			//execute FM
			doExecute();

			String message = getMessage();
			
			int rc = getReturnCode();
			// Only code 0 is accepted; codes such as 4, which other wrappers may tolerate, fail
			// here.
			switch (rc) {
				case 0:
					break;
				default:
					throw new ConfirmQueueException(rc, message,
							getClient().getSystemID());
			}

			return;
		} catch (DiagException e) {
			throw new ConfirmQueueException(e);
		}
	}
}
