package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.spam.conn.PrepareToolUpdateException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Proxy for the function module OCS_API_PREPARE_SPAM_UPDATE.
 */
class OCS_API_PREPARE_SPAM_UPDATE extends SpamFunctionModule {

   private final static String FUNCTION_MODULE = "OCS_API_PREPARE_SPAM_UPDATE";
   /**
    * Stays -1 until a call ends with return code 0 or 4. After that it holds EV_NEW_VERSION from
    * the last such call.
    */
   private int SpamVersion = -1;
   
   OCS_API_PREPARE_SPAM_UPDATE(JCO.Client aClient) throws NoSuchFunctionModuleException {
      super(FUNCTION_MODULE, aClient);
   }

   OCS_API_PREPARE_SPAM_UPDATE(JCO.Client aClient, IRepository aRepository) throws NoSuchFunctionModuleException {
      super(FUNCTION_MODULE, aClient, aRepository);
   }

   /**
    * Call Function Module without a minimum spam version
    * 
    * @param req_id      SPAM upload main request id
    * @return <br>
    *         <b> true</b> If Spam update is available <br>
    *         <b> false</b> If Spam update is not available <br>
    * @throws PrepareToolUpdateException
    */
   public boolean call(String req_id) throws PrepareToolUpdateException {
   boolean UpdateAvailable = false;
		
	   try {
		   // Clearing first keeps earlier import values, such as IV_MIN_VERSION from the other
		   // overload, from being sent again.
		   clearImportParameterList();
		   setImportParameter(req_id, "IV_REQID");
		    
		   doExecute();

		   //EXPORTING

			String message = getMessage();
		   
		   int rc = getReturnCode();
		   // Code 0 means an update exists and 4 means none. Any other code throws before
		   // EV_NEW_VERSION is read, leaving SpamVersion unchanged.
		   switch (rc) {
		    	//spam version found
		    	case 0:
		    		UpdateAvailable = true;
		    		break;
		    	case 4:
		    		UpdateAvailable = false;
		    		break;
		    	default:
					throw new PrepareToolUpdateException(rc, message, this.getClient().getSystemID());
		   }
		   // new spam version
		   JCO.Field intNew_Version = getExportParameter("EV_NEW_VERSION");
		   // This is read for both 0 and 4, so the version is overwritten even when no update is
		   // available.
		   SpamVersion = intNew_Version.getInt();
		   
		   return UpdateAvailable;
	   } catch (DiagException e) {
		   throw new PrepareToolUpdateException(e);
	   }
	   
   }
   
   /**
    * Call Function Module with minimum spam version set
    * 
    * @param req_id      SPAM upload main request id
    * @param MinSPAMVersion indicates what is the minimum version that
	*                       need to be checked
    * @return <br>
    *         <b> true</b> If Spam update is available <br>
    *         <b> false</b> If Spam update is not available <br>
    * @throws PrepareToolUpdateException
    */
   public boolean call(String req_id, int MinSPAMVersion) throws PrepareToolUpdateException {
   boolean UpdateAvailable = false;
		
	   try {
		   clearImportParameterList();
		   // Same flow as call(String), plus the minimum version passed as IV_MIN_VERSION.
		   setImportParameter(new Integer(MinSPAMVersion), "IV_MIN_VERSION");
		   setImportParameter(req_id, "IV_REQID");
		    
		   doExecute();

		   //EXPORTING

			String message = getMessage();
		   
		   int rc = getReturnCode();
		   switch (rc) {
		    	//spam version found
		    	case 0:
		    		UpdateAvailable = true;
		    		break;
		    	case 4:
		    		UpdateAvailable = false;
		    		break;
		    	default:
					throw new PrepareToolUpdateException(rc, message, this.getClient().getSystemID());
		   }
		   
		   // new spam version
		   JCO.Field intNew_Version = getExportParameter("EV_NEW_VERSION");
		   SpamVersion = intNew_Version.getInt();
		   
		   return UpdateAvailable;
	   } catch (DiagException e) {
		   throw new PrepareToolUpdateException(e);
	   }
	   
   }

    /**
     * Returns -1 if no call has yet returned 0 or 4.
     */
    public int getSpamVersion() {
        return SpamVersion;
    }   
}
