package com.sap.sdt.lup.snote.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.snote.exceptions.ConfirmException;
import com.sap.sdt.lup.snote.queue.ManualActivity;
import com.sap.sdt.lup.snote.request.SnoteRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * This class is used to confirm a manual activity of the SNOTE queue.
 */
public class SCWB_API_CONFIRM_MAN_ACTIVITY extends SnoteFunctionModule {

    private final static String FUNCTION_MODULE = "SCWB_API_CONFIRM_MAN_ACTIVITY";

    /**
     * Creates a function module object.
     * 
     * @param client The client to be connected.
     *            
     * @throws NoSuchFunctionModuleException If the function module is not available at the dest.
     */
    public SCWB_API_CONFIRM_MAN_ACTIVITY(JCO.Client client) throws NoSuchFunctionModuleException {
        super(FUNCTION_MODULE, client);
    }

    /**
     * Creates a function module object.
     * 
     * @param client The client to be connected.
     *            
     * @param repository The IRepository object, which will let us know the available function
     *            modules within the destination and validate a function module before creating it.
     *            
     * @throws NoSuchFunctionModuleException If the function module is not available at the dest.
     */
    public SCWB_API_CONFIRM_MAN_ACTIVITY(JCO.Client client, IRepository repository)
        throws NoSuchFunctionModuleException {
        super(FUNCTION_MODULE, client, repository);
    }

    /**
     * Confirm a manual activity of the SNOTE queue.
     *
     * @param req The SNOTE request.
     *
     * @param activity The manual activity to confirm.
     *
     * @throws ConfirmException If something went wrong during the confirmation of the manual
     *             activity.
     */
    public void call(SnoteRequestIF req, ManualActivity activity) throws ConfirmException {
        try {
            clearImportParameterList();

            // TABLE PARAMETER : IT_DSP_QUEUE
            JCO.Table target = getTableParameter("IT_DSP_QUEUE");
            // Cleared and then filled with exactly one row, so each call confirms a single
            // activity.
            target.clear();

            // Appending the manual activity on the IT_DSP_QUEUE table parameter
            target.appendRow();
            target.setValue(activity.getId(), "ID");
            // Sends the mapped name ("postprocessing" or "preprocessing") that getType() returns,
            // not the stored type code.
            target.setValue(activity.getType(), "TYPE");
            // The sequence number is passed as the string it was created with.
            target.setValue(activity.getSequenceNumber(), "INDEX");

            setImportParameter(req.getId(), "IV_REQID");

            doExecute();

            // Read before the return code is checked, so a failure carries the system message.
            JCO.Structure extMessage = getExportStructure("ES_MSG");
            String message = extMessage.getString("MSGTXT");
            int rc = getReturnCode();

            // Any non-zero code fails. No per-row details are read from the result.
            switch (rc) {
                case 0:
                    break;
                default:
                    throw new ConfirmException(rc, message);
            }
        }
        catch (DiagException e) {
            throw new ConfirmException(e);
        }
    }
}
