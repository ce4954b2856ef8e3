/*
 * Deletes the package queue of a request id on the remote system, or only checks whether deletion
 * is possible. Both public methods share one private call that maps return code 0 to true and 8 to
 * false and throws on any other code. The message and rc fields hold the outcome of the last
 * execution, so the deleting call can build its exception after a code of 8.
 */
package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.spam.conn.DeleteQueueException;
import com.sap.sdt.util.diag.DiagException;

class OCS_API_DELETE_QUEUE extends SpamFunctionModule {
	
	private static final String FUNCTION_MODULE = "OCS_API_DELETE_QUEUE";
	
	/**
	 * The message and rc of the most recent execution are overwritten on each call and read by
	 * call(String) when the result is false.
	 */
	private String message;
	private int rc;

	OCS_API_DELETE_QUEUE(JCO.Client client) throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, client);
	}

	OCS_API_DELETE_QUEUE(JCO.Client client, IRepository repository) throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, client, repository);
	}

	public void call(String reqId) throws DeleteQueueException {
        if (!call(reqId, false)) {
            DeleteQueueException e =  new DeleteQueueException(
                    this.rc, this.message, getClient().getSystemID());
            // The detailed exception for code 8 is wrapped in a second DeleteQueueException before
            // it is thrown.
            throw new DeleteQueueException(e);
        }
    }
    
    /**
     * Returns false on code 8 instead of throwing, so callers can test deletability without
     * handling an exception.
     */
    public boolean callCheck(String reqId) throws DeleteQueueException {
        return call(reqId, true);
    }
    
    private boolean call(String reqId, boolean checkMode) 
                                            throws DeleteQueueException {

		try {
			this.clearImportParameterList();
            
            // set the request id parameter
            this.setImportParameter(reqId, "IV_REQID");
            
            if (checkMode)  {
                // The check flag is set only in check mode; after the import list is cleared, a
                // normal delete leaves it unset.
                this.setImportParameter("X", "IV_CHECK_ONLY");
            }
			
			//execute FM
			doExecute();

			message = getMessage();
			
			rc = getReturnCode();
			switch (rc) {
				case 0:
					return true;
				case 8:
					return false;
				default:
					throw new DeleteQueueException(rc, message,
							getClient().getSystemID());
			}

		} catch (DiagException e) {
			throw new DeleteQueueException(e);
		}
	}
}
