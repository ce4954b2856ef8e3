/*
 * Reads three directory settings from the remote ABAP system into an AbapSystemParameter keyed by
 * the system ID. The call method executes the module, rejects any nonzero return code and then
 * reads each export parameter on its own. Because each read is separate, a missing parameter
 * becomes a GetSystemParamException that names the directory it concerns.
 */
package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.FunctionModuleParameterException;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.spam.conn.GetSystemParamException;
import com.sap.sdt.lup.spam.util.AbapSystemParameter;
import com.sap.sdt.util.diag.DiagException;

class OCS_API_GET_DIR_PARAMS extends SpamFunctionModule {
	
	private static final String FUNCTION_MODULE = "OCS_API_GET_DIR_PARAMS";
	
	OCS_API_GET_DIR_PARAMS(JCO.Client client) throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, client);
	}

	OCS_API_GET_DIR_PARAMS(JCO.Client client, IRepository repository) throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, client, repository);
	}
	
	/**
	 * Overridden with an empty body, and call does not clear imports either, because the module is
	 * only read from.
	 */
	protected void loadInterface() {
		//this is a pure export function
		//no import parameter required
	}
	
	public AbapSystemParameter call() throws GetSystemParamException {
		try {
			//execute FM
			doExecute();
			
			String message = this.getMessage();
			
			int rc = this.getReturnCode();
			switch (rc) {
				case 0:
					break;
				default:
					throw new GetSystemParamException(rc, message, this
							.getClient().getSystemID());
			}

			//now get the export parameters
			AbapSystemParameter abapSysParams = new AbapSystemParameter(
					this.getClient().getAttributes().getSystemID());
            
            // Each export is fetched in its own try block so the error names exactly which value
            // is absent, for example DIR_TRANS when EV_DIR_TRANS is missing.
            String DirEpsRoot;
            
            try {
                DirEpsRoot = getExportParameter("EV_DIR_EPS_ROOT").getString();
            }
            catch(FunctionModuleParameterException e){
               throw new GetSystemParamException(e, "DIR_EPS_ROOT"); 
            }
            
            abapSysParams.setDirEpsRoot(DirEpsRoot);
			
            String DirTrans;
            
            try {
                DirTrans = getExportParameter("EV_DIR_TRANS").getString();
            }
            catch(FunctionModuleParameterException e){
               throw new GetSystemParamException(e, "DIR_TRANS"); 
            }

			abapSysParams.setDirTrans(DirTrans);

            String DirExecutable;
            
            try {
                DirExecutable = getExportParameter("EV_DIR_EXECUTABLE").getString();
            }
            catch(FunctionModuleParameterException e){
               throw new GetSystemParamException(e, "DIR_EXECUTABLE"); 
            }
            
			abapSysParams.setDirExecutable(DirExecutable);

			// The result is returned only after all three directories have been set; any failure
			// before that point leaves no partial object for the caller.
			return abapSysParams;
            
		} catch (DiagException e) {
			throw new GetSystemParamException(e);
		}
	}
}
