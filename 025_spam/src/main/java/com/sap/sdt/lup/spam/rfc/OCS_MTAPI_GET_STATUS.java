/*
 * Queries the remote module for the queue's processing status and packs it into an
 * MtProcessingStatus with an attached list of status messages. call() runs the module, reads the
 * message text from ES_MESSAGE and maps the return code: 0 and 8 mean a tenant is present, 16
 * means none is configured, and anything else throws QueueStatusException. With a tenant, EV_STATE
 * is parsed, and if that state is defined the request id from EV_REQID is added. The message list
 * comes from ET_MESSAGES and falls back to ES_MESSAGE alone when that table is empty or cannot be
 * read.
 */
package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.FunctionModuleParameterException;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.spam.conn.QueueStatusException;
import com.sap.sdt.lup.spam.queue.MtProcessingStatus;
import com.sap.sdt.lup.spam.queue.QueueStatus;
import com.sap.sdt.lup.spam.util.SpamStatusMessageIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Proxy for the function module OCS_MTAPI_GET_STATUS.
 */
class OCS_MTAPI_GET_STATUS extends SpamFunctionModule {

   private final static String FUNCTION_MODULE = "OCS_MTAPI_GET_STATUS";

   OCS_MTAPI_GET_STATUS(JCO.Client aClient) throws NoSuchFunctionModuleException {
      super(FUNCTION_MODULE, aClient);
   }

   OCS_MTAPI_GET_STATUS(JCO.Client aClient, IRepository aRepository) throws NoSuchFunctionModuleException {
      super(FUNCTION_MODULE, aClient, aRepository);
   }

   protected void loadInterface() {
   }

   public MtProcessingStatus call() throws QueueStatusException {
      // Starts true so codes 0 and 8 keep tenant information; only code 16 clears it.
      boolean isTenant = true;  
      try {
         doExecute();

         /* EXPORT parameters */
         JCO.Structure extMessage = this.getExportStructure("ES_MESSAGE");
         String message = extMessage.getString("MSGTXT");
         int rc = getReturnCode();
         switch (rc) {
            case 0: 
        	     break;  // function module succeeded
            case 8: 
            	break;
            case 16: 
                isTenant = false; 
                break; // no tenant configured
            default: 
                throw new QueueStatusException(rc, message, this.getClient().getSystemID());
        }
         
        MtProcessingStatus mtProcessingState;
        if (isTenant) { // add tenant information
            JCO.Field state = getExportParameter("EV_STATE");
            QueueStatus queueState = QueueStatus.parseQueueStatus(state.getString());
            // An undefined state carries no request id, so EV_REQID is read only for a defined
            // state.
            if (queueState != QueueStatus.UNDEFINED) {
            	String queueReqId = getExportParameter("EV_REQID").getString();
                mtProcessingState = new MtProcessingStatus(true, queueState, queueReqId);
            } else {
                mtProcessingState = new MtProcessingStatus(true, QueueStatus.UNDEFINED);
            }
        } else {
            mtProcessingState = new MtProcessingStatus(false, QueueStatus.UNDEFINED);
        }

        // if list of messages isn't available, use ES_MESSAGE as return message list.
        SpamStatusMessageIF[] statusMessages;
        try {
            JCO.Table extMessageList = getExportTableParameter("ET_MESSAGES");
            int messageRows = extMessageList.getNumRows();
            if (messageRows > 0) {
                statusMessages = new SpamStatusMessageIF[messageRows];
                extMessageList.firstRow();
                // Builds one message per row, advancing the table cursor after each one so the
                // next message reads the next row.
                for (int i = 0; i < messageRows; i++) {
                    statusMessages[i] = new RfcSpamStatusMessage(extMessageList);
                    extMessageList.nextRow();
                }
            } else {
                // With no rows, the single ES_MESSAGE structure becomes the whole list, so the
                // returned list always has at least one entry.
                statusMessages = new SpamStatusMessageIF[1];
                statusMessages[0] = new RfcSpamStatusMessage(extMessage);
            }
        } catch (FunctionModuleParameterException pE) {
            // A parameter exception while reading ET_MESSAGES is handled the same way as an empty
            // table.
            statusMessages = new SpamStatusMessageIF[1];
            statusMessages[0] = new RfcSpamStatusMessage(extMessage);
        }
         
        mtProcessingState.setExtSpamMessageList(statusMessages);
        return mtProcessingState; 
        
       } catch (DiagException e) {
          // Diagnostic failures from the call or from reading parameters surface as
          // QueueStatusException.
          throw new QueueStatusException(e);
       }
    }
}
