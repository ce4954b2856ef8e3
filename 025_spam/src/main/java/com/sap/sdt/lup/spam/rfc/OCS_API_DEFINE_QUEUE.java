/*
 * Defines a package queue on the remote system for a given request id and scenario. Callers pass
 * an OCSQueueIF: an RfcOCSQueue hands over its existing JCO table unchanged, while any other
 * implementation is converted into IT_PATQ rows field by field. The general scenario code is
 * combined with the queue's add-on flag into the letter code the module expects. The module is
 * then executed, and any nonzero return code throws DefineQueueException.
 */
package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.FunctionModuleParameterException;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.spam.conn.DefineQueueException;
import com.sap.sdt.lup.spam.queue.GeneralPackageQueueItem;
import com.sap.sdt.lup.spam.queue.OCSQueueIF;
import com.sap.sdt.util.diag.DiagException;

class OCS_API_DEFINE_QUEUE extends SpamFunctionModule {
	
	private static final String FUNCTION_MODULE = "OCS_API_DEFINE_QUEUE";

	OCS_API_DEFINE_QUEUE(JCO.Client client) throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, client);
	}

	OCS_API_DEFINE_QUEUE(JCO.Client client, IRepository repository) throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, client, repository);
	}

	public void call(OCSQueueIF queue, String reqId, String caption) throws DefineQueueException {
        // The default scenario "1" becomes "S" for a normal queue or "A" for an add-on queue.
        this.call(queue, reqId, caption, "1");
    }

	public void call(OCSQueueIF queue, String reqId, String caption, String scenario) throws DefineQueueException {

		try {
			this.clearImportParameterList();

			// The scenario is translated before it is sent; for example, "0" with an add-on queue
			// is sent as "B".
			this.setImportParameter(getRealImportScenario(scenario, 
                                                          queue.isAddonQueue()), "IV_SCENARIO");
            
            // set the request id parameter
            this.setImportParameter(reqId, "IV_REQID");

            JCO.Table rfcPackQueue;
            // An RfcOCSQueue, like the ones the calculate and status wrappers in this package
            // build from ET_PATQ, already holds a table in the module's format, so its rows are
            // reused without copying.
            if (queue instanceof RfcOCSQueue) {
                rfcPackQueue = ((RfcOCSQueue)queue).getRfcPackageQueue();
            } else {
                rfcPackQueue = this.getTableParameter("IT_PATQ");
                // Rows from an earlier call are removed before new ones are appended.
                rfcPackQueue.clear();

                GeneralPackageQueueItem[] genPackQueue = queue.getGeneralPackageQueue();

                // Each general item becomes one row with ten columns, in the same column order as
                // the queue table returned by the module.
                for (int i = 0; i < genPackQueue.length; i++) {
                    rfcPackQueue.appendRow();
                    
                    rfcPackQueue.setValue(genPackQueue[i].getPackageName(), "PATCH");
                    rfcPackQueue.setValue(genPackQueue[i].getSequence(), "SEQUENCE");
                    rfcPackQueue.setValue(genPackQueue[i].getValidConj(), "VALID_CONJ");
                    rfcPackQueue.setValue(genPackQueue[i].getPackageType(), "PATCH_TYPE");
                    rfcPackQueue.setValue(genPackQueue[i].getCompId(), "COMPONENT");
                    rfcPackQueue.setValue(genPackQueue[i].getCompRel(), "COMP_REL");
                    rfcPackQueue.setValue(genPackQueue[i].getAddonId(), "ADDON_ID");
                    rfcPackQueue.setValue(genPackQueue[i].getAddonRel(), "ADDON_REL");
                    rfcPackQueue.setValue(genPackQueue[i].getShortText(), "SHORT_TEXT");
                    rfcPackQueue.setValue(genPackQueue[i].getToRel(), "TO_REL");
                }
            }
        
			// The table is set in both branches, so a reused RfcOCSQueue table replaces the
			// module's own IT_PATQ.
			this.setTableParameter("IT_PATQ", rfcPackQueue);
            
            // set the description
            try {
                this.setImportParameter(caption, "IV_DESCRIPTION");
            } catch (FunctionModuleParameterException e) {
                // if function module does not know this parameter just ignore
                // it
            }
			
			//execute FM
			doExecute();

			String message = getMessage();

			int rc = getReturnCode();
			// Every nonzero return code is treated as failure.
			switch (rc) {
				case 0:
					break;
				default:
					throw new DefineQueueException(rc, message,
							getClient().getSystemID());
			}

			return;

		} catch (DiagException e) {
			throw new DefineQueueException(e);
		}
	}
    
    /**
     * Maps the general scenario codes onto the module's letter codes: 0 gives T or B, 1 gives S or
     * A, and 3 gives X or Y, where the second letter is used for add-on queues. Unknown values
     * pass through unchanged, so a letter such as "S" is sent as is. The scenario must not be
     * null, because equals is called on it.
     */
    private String getRealImportScenario(String scenario, boolean isAddonQueue) {
        //transfers 0,1,3 into T,B,S,A,X,Y
        if (scenario.equals("0")) {
            if (isAddonQueue) {
                return "B";
            } else {
                return "T";
            }
        } else if (scenario.equals("1")) {
            if (isAddonQueue) {
                return "A";
            } else {
                return "S";
            }
        } else if (scenario.equals("3")) {
            if (isAddonQueue) {
                return "Y";
            } else {
                return "X";
            }
        } else {
            return scenario;
        }
    }
}
