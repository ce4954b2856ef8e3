/*
 * Reads the current processing status of the package queue on the remote system. After execution,
 * the message text is taken from the ES_MESSAGE structure. Return codes 0 and 8 both produce a
 * QueueProcessingStatus, and any other code throws QueueStatusException. For a defined state, the
 * scenario, import phase, phase number, request id and ET_PATQ queue are read, and the ABAP
 * scenario letter is turned back into an add-on flag and a general scenario code. Status messages
 * come from ET_MESSAGES when that table exists and has rows, and otherwise from the single
 * ES_MESSAGE structure.
 */
package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.FunctionModuleParameterException;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.spam.conn.QueueStatusException;
import com.sap.sdt.lup.spam.queue.QueueProcessingStatus;
import com.sap.sdt.lup.spam.queue.QueueStatus;
import com.sap.sdt.lup.spam.util.SpamStatusMessageIF;
import com.sap.sdt.util.diag.DiagException;

class OCS_API_GET_QUEUE_STATUS extends SpamFunctionModule {
    
    private static final String FUNCTION_MODULE = "OCS_API_GET_QUEUE_STATUS";
        
    OCS_API_GET_QUEUE_STATUS(JCO.Client client) throws NoSuchFunctionModuleException {
        super(FUNCTION_MODULE, client);
    }
    
    OCS_API_GET_QUEUE_STATUS(JCO.Client client, IRepository repository) throws NoSuchFunctionModuleException {
        super(FUNCTION_MODULE, client, repository);
    }
    
    protected void loadInterface() {
        // this is a pure export function
        // no import parameter required
    }
    
    public QueueProcessingStatus call() throws QueueStatusException {
        try {
            // execute FM
            doExecute();
            
            // The message is read before the return code is checked so that the failure branch can
            // include it.
            JCO.Structure extMessage = this.getExportStructure("ES_MESSAGE");
            String message = extMessage.getString("MSGTXT");
    
            int rc = getReturnCode();
            
            QueueProcessingStatus queueProcessingState;
            
            switch (rc) {
                case 0:
                // Code 8 falls through to the same handling as 0, so it is reported as a status
                // rather than raised as an error.
                case 8:
                {
                    // now get the export parameters
                    JCO.Field state = getExportParameter("EV_QUEUE_STATE");
                    QueueStatus queueState 
                        = QueueStatus.parseQueueStatus(state.getString());
                    
                    // For UNDEFINED no further exports are read, and the status carries only the
                    // state.
                    if (queueState != QueueStatus.UNDEFINED) {
                        String queueScenario = getExportParameter("EV_SCENARIO").getString();
                        String queueImportPhase = getExportParameter("EV_IMPORT_PHASE").getString();
                        int importPhaseNumber = getExportParameter("EV_IMPORT_PHASE_NR").getInt();
                        String queueReqId = getExportParameter("EV_REQID").getString();
                        
                        JCO.Table queue = getTableParameter("ET_PATQ");
                        
                        // The scenario letter yields both values; for example, "A" gives add-on
                        // true and general scenario "1".
                        boolean addonMode = isAddonQueue(queueScenario);
                        String generalScenario = getGeneralScenario(queueScenario);
                        
                        RfcOCSQueue ocsQueue = new RfcOCSQueue(queue, addonMode);
                        
                        queueProcessingState = new QueueProcessingStatus(
                            queueState, generalScenario,  queueImportPhase,
                            importPhaseNumber, queueReqId, ocsQueue);
                    } else {
                        queueProcessingState = new QueueProcessingStatus(QueueStatus.UNDEFINED);
                    }
                    // The message array always has at least one entry: one per ET_MESSAGES row, or
                    // a single entry built from ES_MESSAGE.
                    SpamStatusMessageIF[] statusMessages;
                    try {
                        JCO.Table extMessageList = getExportTableParameter("ET_MESSAGES");
                        int messageRows = extMessageList.getNumRows();
                        if (messageRows > 0) {
                            // Add a SpamMessage for every table line
                            statusMessages = new SpamStatusMessageIF[messageRows];
                            // Each message object receives the table while it is positioned on row
                            // i, so the order firstRow, construct, nextRow must be kept.
                            extMessageList.firstRow();
                            for (int i=0; i<messageRows; i++) {
                                statusMessages[i] = new RfcSpamStatusMessage(extMessageList);
                                extMessageList.nextRow();
                            }
                        } else {
                            statusMessages = new SpamStatusMessageIF[1];
                            statusMessages[0] = new RfcSpamStatusMessage(extMessage);
                        }
                    } catch (FunctionModuleParameterException pE) {
                        // No table
                        statusMessages = new SpamStatusMessageIF[1];
                        // If the module has no ET_MESSAGES table, the same single-message fallback
                        // is used as for an empty table.
                        statusMessages[0] = new RfcSpamStatusMessage(extMessage);
                    }
                    queueProcessingState.setExtSpamMessageList(statusMessages);
                    break;
                }
                default:
                    throw new QueueStatusException(rc, message, this.getClient().getSystemID());
            }
            
            return queueProcessingState;
        } catch (DiagException e) {
            throw new QueueStatusException(e);
        }
    }
    
    /**
     * Only the add-on letters A, B and Y return true; blank or unknown scenarios count as normal
     * queues.
     */
    private boolean isAddonQueue(String queueScenario) {
        if (queueScenario.equals("A") ||
            queueScenario.equals("B") ||
            queueScenario.equals("Y")) {
            return true;
        } else {
            return false;
        }
    }
    
    // maps the ABAP import scenario back to the general scenario 0, 1 or 3
    private String getGeneralScenario(String queueScenario) {
        // This is the inverse of the define wrapper's mapping, so for example "X" and "Y" both
        // give "3"; unknown values are returned unchanged.
        if (queueScenario.equals("T") ||
            queueScenario.equals("B")) {
            
            return "0";
        } else  if (queueScenario.equals("S") ||
                    queueScenario.equals("A")) {
            
            return "1";
        } else  if (queueScenario.equals("X") ||
                    queueScenario.equals("Y")) {
            
            return "3";
        } else
            return queueScenario;
    }
}
