package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.spam.conn.SkipPhaseException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Proxy for the function module OCS_API_SKIP_PHASE.
 */
class OCS_API_SKIP_PHASE extends SpamFunctionModule {

   private final static String FUNCTION_MODULE = "OCS_API_SKIP_PHASE";

   OCS_API_SKIP_PHASE(JCO.Client aClient) throws NoSuchFunctionModuleException {
      super(FUNCTION_MODULE, aClient);
   }

   OCS_API_SKIP_PHASE(JCO.Client aClient, IRepository aRepository) throws NoSuchFunctionModuleException {
      super(FUNCTION_MODULE, aClient, aRepository);
   }

   /**
    * Call Function Module
    * 
    * @param req_id      SPAM upload main request id
    * @param phase       name of the phase to skip
    * @throws SkipPhaseException
    */
   public void call(String req_id, String phase) throws SkipPhaseException {
   
	   try {
		   clearImportParameterList();
		   setImportParameter(req_id, "IV_REQID");
		   // The phase name is passed as IV_STEPNAME.
		   setImportParameter(phase, "IV_STEPNAME");
		   doExecute();

		   //EXPORTING

			String message = getMessage();
		   
		   int rc = getReturnCode();
		   // Only 0 means the phase was skipped. Any other code throws, and the exception carries
		   // the phase name so the failed step can be identified.
		   switch (rc) {
		    case 0:
		         return; // phase skipped
		    default:
				throw new SkipPhaseException(rc, message, phase, this.getClient().getSystemID());
		   }

		} catch (DiagException e) {
			// Diagnostic failures are wrapped so callers only handle SkipPhaseException.
			throw new SkipPhaseException(e);
		}

   }
}
