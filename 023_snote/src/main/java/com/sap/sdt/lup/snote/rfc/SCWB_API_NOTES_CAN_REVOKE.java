package com.sap.sdt.lup.snote.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.snote.exceptions.NoteRevokeException;
import com.sap.sdt.lup.snote.request.Note;
import com.sap.sdt.lup.snote.request.SnoteRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * This class is used to check whether the notes can be reverted.
 */
public class SCWB_API_NOTES_CAN_REVOKE extends SnoteFunctionModule {

    private final static String FUNCTION_MODULE = "SCWB_API_NOTES_CAN_REVOKE";

    /**
     * Creates a function module object.
     * 
     * @param client The client to be connected.
     *            
     * @throws NoSuchFunctionModuleException If the function module is not available at the dest.
     */
    public SCWB_API_NOTES_CAN_REVOKE(JCO.Client client) throws NoSuchFunctionModuleException {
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
    public SCWB_API_NOTES_CAN_REVOKE(JCO.Client client, IRepository repository)
        throws NoSuchFunctionModuleException {
        super(FUNCTION_MODULE, client, repository);
    }

    /**
     * Returns whether the note implementation request can be reverted or not.
     *
     * @param req The note implementation request.
     *
     * @param preProc Whether the preprocessing queue is considered.
     * 
     * @param postProc Whether the postprocessing queue is considered.
     *            
     * @return <code>true</code> if the note could be reverted and <code>false</code> otherwise.
     *
     * @throws NoteRevokeException If something went wrong during the gathering of the information
     *             whether the implementation request can be reverted.
     */
    public boolean call(SnoteRequestIF req, boolean preProc, boolean postProc)
        throws NoteRevokeException {
        try {
            clearImportParameterList();

            Note[] numbers = req.getNoteNumbers();

            // TABLE PARAMETER : IT_NOTES - Is used later on to pass the notes to be queried to the
            // RFC
            JCO.Table target = getTableParameter("IT_NOTES");
            target.clear();

            // Now looping over the notes and appending them on the IT_NOTES table parameter
            for (int i = 0; i < numbers.length; i++) {
                // Only notes flagged as start are sent, the same as in the other function modules.
                if (numbers[i].isNoteStart()) {
                    target.appendRow();
                    target.setValue(numbers[i].getNoteNumber(), "NUMM");
                }
            }

            setImportParameter(req.getId(), "IV_REQID");
            // "X" means set and an empty value means not set.
            setImportParameter((preProc ? "X" : ""), "IV_PREPROC_QUEUE");
            setImportParameter((postProc ? "X" : ""), "IV_POSTPROC_QUEUE");

            doExecute();

            JCO.Structure extMessage = getExportStructure("ES_MSG");
            String message = extMessage.getString("MSGTXT");
            int rc = getReturnCode();

            // 0 with EV_CAN_REVOKE "X" leaves the switch and returns true. 0 with any other value
            // returns false. Any non-zero code throws, with one child per ET_MSG row.
            switch (rc) {
                case 0: // Check, if the notes can be reverted.
                    String canRevoke = getExportParameter("EV_CAN_REVOKE").getString();

                    // Exact comparison, so "x" or a blank value counts as not revocable.
                    if (canRevoke.equals("X")) { // Return value is indicating that the implemented
                                                    // note(s) can be reverted
                        break;
                    }

                    return false;
                default:
                    NoteRevokeException ex = new NoteRevokeException(rc, message);

                    JCO.Table messages = getTableParameter("ET_MSG");

                    // The row count check keeps the do/while from reading a row of an empty table.
                    if (messages.getNumRows() > 0) {
                        messages.firstRow();
                        do {
                            String msgid = messages.getString("MSGID");
                            String msgnr = messages.getString("MSGNO");
                            String msgText = messages.getString("MSGTXT");
                            NoteRevokeException childPatchEx = new NoteRevokeException(msgid, msgnr,
                                msgText);
                            ex.addChild(childPatchEx);
                        } while (messages.nextRow());
                    }

                    throw ex;
            }
        }
        catch (DiagException e) {
            throw new NoteRevokeException(e);
        }

        // Reached only through the break in case 0.
        return true;
    }
}
