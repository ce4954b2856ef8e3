/*
 * Reads the version number of the SPAM tool from the remote system. The call method executes the
 * module, returns the integer export EV_VERSION on return code 0, and otherwise throws
 * ToolVersionException with the module message and system ID.
 */
package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.spam.conn.ToolVersionException;
import com.sap.sdt.util.diag.DiagException;

class OCS_API_GET_SPAM_VERSION extends SpamFunctionModule {
	
	private static final String FUNCTION_MODULE = "OCS_API_GET_SPAM_VERSION";
	
	OCS_API_GET_SPAM_VERSION(JCO.Client client) throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, client);
	}

	OCS_API_GET_SPAM_VERSION(JCO.Client client, IRepository repository) throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, client, repository);
	}
	
	/**
	 * Left empty, and call sets no parameters, because the module is only read from.
	 */
	protected void loadInterface() {
		//this is a pure export function
		//no import parameter required
	}
	
	public int call() throws ToolVersionException {
		try {
			//execute FM
			doExecute();
			
			String message = this.getMessage();
			
			int rc = this.getReturnCode();
			int SpamVersion;
			// EV_VERSION is read only on code 0. The default branch always throws, which is why
			// SpamVersion is definitely assigned at the return.
			switch (rc) {
				case 0:
					//now get the export parameters
					JCO.Field SpamVersionF = this.getExportParameter("EV_VERSION");
	            	SpamVersion = SpamVersionF.getInt();
					break;
				default:
					throw new ToolVersionException(rc, message, this
							.getClient().getSystemID());
			}

			return SpamVersion;
            
		} catch (DiagException e) {
			throw new ToolVersionException(e);
		}
	}
}
