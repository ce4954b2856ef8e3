/*
 * Computes a support package queue on a remote ABAP system from the target levels of software
 * components. The call method fills the IT_TARGET_LEVEL table with one row per component and sets
 * the optional request id and description. It then runs the module through the inherited doExecute
 * and interprets the return code. Code 0, or code 4 with queue rows, yields an RfcOCSQueue
 * wrapping the ET_PATQ table plus an add-on flag. Every other outcome throws a QueueException,
 * with child exceptions that name the requested packages or the missing prerequisites. Import
 * parameters and the target table are reset at the start of each call, so one instance can be
 * called repeatedly.
 */
package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.FunctionModuleParameterException;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.spam.conn.QueueException;
import com.sap.sdt.lup.spam.handler.AbapSoftwareComponent;
import com.sap.sdt.lup.spam.handler.SupportPackage;
import com.sap.sdt.util.diag.DiagException;

import java.util.List;

/**
 * Calculates the package queue for the given target levels of the
 * software components.
 */
public class OCS_API_CALCULATE_QUEUE extends SpamFunctionModule {
	
	/**
	 * Passed to the base constructor, which resolves the remote module by this name.
	 */
	private static final String FUNCTION_MODULE = "OCS_API_CALCULATE_QUEUE";

	public OCS_API_CALCULATE_QUEUE(JCO.Client client) throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, client);
	}

	public OCS_API_CALCULATE_QUEUE(JCO.Client client, IRepository repository) throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, client, repository);
	}

	public RfcOCSQueue call(AbapSoftwareComponent[] comps) throws QueueException {
		// Delegates with empty strings for both the request id and the description.
		return this.call(comps, "", "");
	}

	public RfcOCSQueue call(AbapSoftwareComponent[] comps, 
                            String reqId, String caption) throws QueueException {
		try {
			this.clearImportParameterList();

			JCO.Table target = this.getTableParameter("IT_TARGET_LEVEL");

			// Removes rows left from an earlier call on this instance; otherwise old targets would
			// be resent with the new ones.
			target.clear();

			// Produces one row per component, for example two components give two rows, each
			// holding name, release and highest support package level.
			for (int i = 0; i < comps.length; i++) {
				target.appendRow();

				target.setValue(comps[i].getName(), "COMPONENT");
				target.setValue(comps[i].getVersion(), "RELEASE");
				target.setValue(comps[i].getHighSpLevel(), "EXTRELEASE");
			}
            
            // set the request id
            try {
                this.setImportParameter(reqId, "IV_REQID");
            } catch (FunctionModuleParameterException e) {
                // if function module does not know this parameter just ignore
                // it
            }
            
            // set the description
            try {
                this.setImportParameter(caption, "IV_DESCRIPTION");
            } catch (FunctionModuleParameterException e) {
                // if function module does not know this parameter just ignore
                // it
            }
			
			//execute FM
			this.doExecute();

			// The message and the queue table are read once, before the switch, so both the
			// exception branches and the success path can use them.
			String message = this.getMessage();
			JCO.Table queue = this.getTableParameter("ET_PATQ");

			int rc = this.getReturnCode();
            switch (rc) {
                case 0:
                    break;
                // A code of 4 counts as success only when ET_PATQ has rows. With an empty queue it
                // becomes an exception whose children carry the names of every requested support
                // package.
                case 4:
                {
                    if (queue.getNumRows() > 0) {
                        // queue is Ok
                        break;
                    }
                    QueueException ex = new QueueException(rc, message, 
                                                           this.getClient().getSystemID());
                    /*
                     * Empty queue: add the requested support packages as
                     * details.
                     */
                    for (int i = 0; i < comps.length; i++) {
                        // The list elements are cast to SupportPackage, so the component's list
                        // must hold only that type.
                        List requiredSPs = comps[i].getSupportPackages();
                        for (int j = 0; j < requiredSPs.size(); j++) {
                            SupportPackage sp = (SupportPackage)requiredSPs.get(j);
                            QueueException childEx = new QueueException(sp.getName());
                            ex.addChild(childEx);                                                                                     
                        }
                    }
                    throw ex;
                } 
                case 8:
                {
                    QueueException ex = new QueueException(rc, message, 
                                                           this.getClient().getSystemID());
                    /*
                     * If prerequisites are missing (rc 8), then fill 
                     * the exception to be thrown out with details from the
                     * ET_MISSING_PREREQS list.
                     */
                    JCO.Table missingPreReqs = getTableParameter("ET_MISSING_PREREQS");
                    // The row check is required because the do-while reads the first row before it
                    // tests nextRow, which would misread an empty table.
                    if (missingPreReqs.getNumRows() > 0) {
                        missingPreReqs.firstRow();
                        do {
                            String requirement = missingPreReqs.getString("REQUMENT");
                            String requester = missingPreReqs.getString("REQUESTER");
                            String description = missingPreReqs.getString("DESCRIPT");
                            QueueException childEx = new QueueException(requester, requirement, description);
                            ex.addChild(childEx);                                                                                     
                        } while (missingPreReqs.nextRow());
                    }
                    throw ex;
                }
                // Any other code, for example 12, throws without child details.
                default:
                    throw new QueueException(rc, message, this.getClient().getSystemID());
            }

            boolean addonMode = false;
            // Only the exact value "X" switches add-on mode on; a blank or any other value leaves
            // it false.
            if (this.getExportParameter("EV_ADDON_MODE").getString().equals("X")) {
                addonMode = true;
            }
            return new RfcOCSQueue(queue, addonMode);
		} catch (DiagException e) {
			// Failures from the RFC layer reach callers only as QueueException.
			throw new QueueException(e);
		}
	}
}
