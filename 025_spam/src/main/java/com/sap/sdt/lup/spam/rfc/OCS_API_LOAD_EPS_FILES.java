/*
 * Calls the remote function module that loads packages from files and turns its return code into a
 * normal return or an UploadException. call() empties the package list table, runs the module,
 * then reads the message and return code. Codes 0 and 4 count as success. Code 8 yields an
 * exception with one child for each package row whose own code is 8 or higher, and any other code
 * yields a plain exception. Diagnostic failures from the call are wrapped in UploadException too.
 */
package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.spam.conn.UploadException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Proxy for the function module OCS_API_LOAD_EPS_FILES.
 */
class OCS_API_LOAD_EPS_FILES extends SpamFunctionModule {

   private final static String FUNCTION_MODULE = "OCS_API_LOAD_EPS_FILES";

   OCS_API_LOAD_EPS_FILES(JCO.Client aClient) throws NoSuchFunctionModuleException {
      super(FUNCTION_MODULE, aClient);
   }

   OCS_API_LOAD_EPS_FILES(JCO.Client aClient, IRepository aRepository) throws NoSuchFunctionModuleException {
      super(FUNCTION_MODULE, aClient, aRepository);
   }

   protected void loadInterface() {
   }

   public void call() throws UploadException {
      try {
         JCO.Table packages = getTableParameter("IT_PACKAGE_LIST");
         // Removing all rows first means the module receives an empty package list on this call.
         packages.clear();
         doExecute();

         /* EXPORT parameters */
         String message = getMessage();
         
         int rc = getReturnCode();
         switch (rc) {
            case 0:
            case 4:
                  return; // upload succeed
            case 8:
         }
         /* TABLE parameters */
         if (rc == 8) {
            // collect the failed packages as children of the main exception
            UploadException ex = new UploadException(rc, message, this.getClient().getSystemID());
            JCO.Table foundPackages = getTableParameter("ET_PACKAGE_LIST");
            foundPackages.firstRow();
            do {
               int xferReturnCode = intValueOf(foundPackages.getString("CODE"));
               // Only rows with code 8 or above become children: a row with CODE 4 is skipped,
               // while one with CODE 12 adds a child carrying its parcel, patch and message.
               if (xferReturnCode >= 8) {
                  String fileName = foundPackages.getString("PARCEL");
                  String patchName = foundPackages.getString("PATCH");
                  String xferMessage = foundPackages.getString("MESSAGE");
                  UploadException childEx = new UploadException(fileName, patchName, xferReturnCode, xferMessage, this.getClient().getSystemID());
                  ex.addChild(childEx);
               }
            } while(foundPackages.nextRow());
            throw ex;
         }
         // Reached for any code other than 0, 4 or 8, for example 12, with no per-package detail
         // attached.
         throw new UploadException(rc, message, this.getClient().getSystemID());
      }
      catch (DiagException e) {
         throw new UploadException(e);
      }
   }
}
