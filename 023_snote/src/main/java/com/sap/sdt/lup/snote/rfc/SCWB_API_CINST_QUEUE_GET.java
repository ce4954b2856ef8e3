package com.sap.sdt.lup.snote.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.snote.exceptions.QueueException;
import com.sap.sdt.lup.snote.queue.ManualActivityQueue;
import com.sap.sdt.lup.snote.request.Note;
import com.sap.sdt.lup.snote.request.SnoteRequestIF;
import com.sap.sdt.lup.snote.request.SoftwareComponentVector;
import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

/**
 * This class is used to query the manual activity queue from a connected system.
 */
public class SCWB_API_CINST_QUEUE_GET extends SnoteFunctionModule implements MsgIdConstants {

    private final static String FUNCTION_MODULE = "SCWB_API_CINST_QUEUE_GET";

    /**
     * Creates a function module object.
     * 
     * @param client The client to be connected.
     * 
     * @throws NoSuchFunctionModuleException If the function module is not available at the dest.
     */
    public SCWB_API_CINST_QUEUE_GET(JCO.Client client) throws NoSuchFunctionModuleException {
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
    public SCWB_API_CINST_QUEUE_GET(JCO.Client client, IRepository repository)
        throws NoSuchFunctionModuleException {
        super(FUNCTION_MODULE, client, repository);
    }

    /**
     * Gets the manual activity queue for the note implementation request.
     * 
     * @param req The note implementation request.
     * 
     * @param preProc Whether the preprocessing queue is requested.
     * 
     * @param postProc Whether the postprocessing queue is requested.
     * 
     * @return The manual activity queue for the note implementation request.
     * 
     * @throws QueueException If something went wrong during the gathering of the manual activity
     *             queue.
     */
    public ManualActivityQueue call(SnoteRequestIF req, boolean preProc, boolean postProc)
        throws QueueException {
        try {
            // Clears the scalar import parameters. The table parameters are cleared separately
            // below.
            clearImportParameterList();

            Note[] numbers = req.getNoteNumbers();
            SoftwareComponentVector[] componentVectors = req.getComponentVectors();

            // TABLE PARAMETER : IT_NOTES - Is used later on to pass the notes to be implemented to
            // the RFC
            JCO.Table target1 = getTableParameter("IT_NOTES");
            // Clearing matters when this object is called more than once, because otherwise rows
            // from an earlier call would be sent again.
            target1.clear();

            // TABLE PARAMETER : IT_COMPONENT_VECTOR_TARGET - Is used later on to pass the component
            // vectors to be implemented to the RFC
            JCO.Table target2 = getTableParameter("IT_COMPONENT_VECTOR_TARGET");
            target2.clear();

            // Now looping over the notes and appending them on the IT_NOTES table parameter
            for (int i = 0; i < numbers.length; i++) {
                // Only notes flagged as start are sent. Other notes of a block are not listed.
                if (numbers[i].isNoteStart()) {
                    target1.appendRow();
                    target1.setValue(numbers[i].getNoteNumber(), "NUMM");
                }
            }

            // Now looping over the component vectors and appending them on the
            // IT_COMPONENT_VECTOR_TARGET table parameter
            for (int i = 0; i < componentVectors.length; i++) {
                // Every vector gets one row, in request order.
                target2.appendRow();
                target2.setValue(componentVectors[i].getComponentName(), "COMPONENT");
                target2.setValue(componentVectors[i].getRelease(), "RELEASE");
                target2.setValue(componentVectors[i].getPatchName(), "PATCH");
            }

            setImportParameter(req.getId(), "IV_REQID");
            // "X" means set and an empty value means not set, as usual for ABAP flags.
            setImportParameter((preProc ? "X" : ""), "IV_PREPROC_QUEUE");
            setImportParameter((postProc ? "X" : ""), "IV_POSTPROC_QUEUE");
            // Always set; callers cannot clear this flag.
            setImportParameter("X", "IV_CONSIDER_NOTE_STATUS");

            doExecute();

            // The message is read before the return code is checked, so every exception below
            // carries it.
            JCO.Structure extMessage = getExportStructure("ES_MSG");
            String message = extMessage.getString("MSGTXT");
            int rc = getReturnCode();

            ManualActivityQueue queue;
            QueueException ex;
            // 0 returns the queue, 2 reports invalid notes, 4 reports missing notes, and any other
            // code fails with the message only.
            switch (rc) {
                case 0:
                    queue = new ManualActivityQueue(getExportTableParameter("ET_MANUAL_ACTIVITIES"));
                    break;
                case 2:
                    QueueException invNoteEx = new QueueException(rc, message);
                    JCO.Table invalidNotes = getTableParameter("ET_INVALID_NOTES");

                    // The row count check is needed because firstRow() followed by do/while would
                    // read one row even from an empty table.
                    if (invalidNotes.getNumRows() > 0) {
                        invalidNotes.firstRow();
                        do {
                            String note = invalidNotes.getString("NUMM");
                            // Invalid notes get message E036 with the note number. Missing notes
                            // under return code 4 carry only the number.
                            QueueException childNoteEx = new QueueException("msg.snote.util.E036", note);
                            invNoteEx.addChild(childNoteEx);
                        } while (invalidNotes.nextRow());
                    }

                    throw invNoteEx;
                case 4:
                    ex = new QueueException(rc, message);
                    JCO.Table missingNotes = getTableParameter("ET_MISSING_NOTES");

                    if (missingNotes.getNumRows() > 0) {
                        missingNotes.firstRow();
                        do {
                            String note = missingNotes.getString("NUMM");
                            QueueException childNoteEx = new QueueException(note);
                            ex.addChild(childNoteEx);
                        } while (missingNotes.nextRow());
                    }

                    throw ex;
                default:
                    throw new QueueException(rc, message);
            }

            // Reached only for return code 0, because every other code throws.
            return queue;
        }
        catch (DiagException e) {
            throw new QueueException(e);
        }
    }
}
