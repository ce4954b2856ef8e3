package com.sap.sdt.lup.snote.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.snote.exceptions.NoteImplementationException;
import com.sap.sdt.lup.snote.request.Note;
import com.sap.sdt.lup.snote.request.SnoteRequestIF;
import com.sap.sdt.lup.snote.request.SoftwareComponentVector;
import com.sap.sdt.util.diag.DiagException;

/**
 * This class is used to implement notes in the connected system.
 */
public class SCWB_API_NOTES_IMPLEMENT extends SnoteFunctionModule {

    private final static String FUNCTION_MODULE = "SCWB_API_NOTES_IMPLEMENT";

    /**
     * Creates a function module object.
     * 
     * @param client The client to be connected.
     *            
     * @throws NoSuchFunctionModuleException If the function module is not available at the dest.
     */
    public SCWB_API_NOTES_IMPLEMENT(JCO.Client client) throws NoSuchFunctionModuleException {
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
    public SCWB_API_NOTES_IMPLEMENT(JCO.Client client, IRepository repository)
        throws NoSuchFunctionModuleException {
        super(FUNCTION_MODULE, client, repository);
    }

    /**
     * Lets the notes implement in the connected system.
     *
     * @param req The note implementation request.
     *
     * @throws NoteImplementationException If something went wrong during the implementation of
     *             the notes.
     */
    public void call(SnoteRequestIF req) throws NoteImplementationException {
        try {
            // Clears the scalar import parameters. Both table parameters are cleared separately so
            // repeated calls do not resend old rows.
            clearImportParameterList();

            Note[] numbers = req.getNoteNumbers();
            SoftwareComponentVector[] componentVectors = req.getComponentVectors();

            // TABLE PARAMETER : IT_NOTES - Is used later on to pass the notes to be implemented to
            // the RFC
            JCO.Table target = getTableParameter("IT_NOTES");
            target.clear();

            // TABLE PARAMETER : IT_COMPONENT_VECTOR - Is used later on to pass the component
            // vectors to be implemented to the RFC
            JCO.Table target2 = getTableParameter("IT_COMPONENT_VECTOR");
            target2.clear();

            // Now looping over the notes and appending them on the IT_NOTES table parameter
            for (int i = 0; i < numbers.length; i++) {
                // Only notes flagged as start are sent for implementation.
                if (numbers[i].isNoteStart()) {
                    target.appendRow();
                    target.setValue(numbers[i].getNoteNumber(), "NUMM");
                }
            }
            // Now looping over the component vector and appending them on the IT_COMPONENT_VECTOR
            // table parameter
            for (int i = 0; i < componentVectors.length; i++) {
                // Every vector gets one row, in request order. This table is IT_COMPONENT_VECTOR,
                // not the ..._TARGET table used by the queue query.
                target2.appendRow();
                target2.setValue(componentVectors[i].getComponentName(), "COMPONENT");
                target2.setValue(componentVectors[i].getRelease(), "RELEASE");
                target2.setValue(componentVectors[i].getPatchName(), "PATCH");
            }

            // Only the request id is passed as a scalar; unlike the queue query, no pre/post flags
            // are set.
            setImportParameter(req.getId(), "IV_REQID");

            doExecute();

            JCO.Structure extMessage = getExportStructure("ES_MSG");
            String message = extMessage.getString("MSGTXT");
            int rc = getReturnCode();

            NoteImplementationException ex;
            // 0 is success, 2 reports missing component vectors, 4 reports missing notes, and any
            // other code fails with the message only.
            switch (rc) {
                case 0:
                    break;
                case 2:
                    ex = new NoteImplementationException(rc, message);
                    JCO.Table missingPatches = getTableParameter("ET_MISSING_COMPONENT_VECTOR");

                    // The row count check keeps the do/while from reading a row of an empty table.
                    if (missingPatches.getNumRows() > 0) {
                        missingPatches.firstRow();
                        do {
                            String component = missingPatches.getString("COMPONENT");
                            String release = missingPatches.getString("RELEASE");
                            String patch = missingPatches.getString("PATCH");
                            // Each child names one missing component, release and patch as
                            // returned in the table.
                            NoteImplementationException childPatchEx = 
                                new NoteImplementationException(component, release, patch);
                            ex.addChild(childPatchEx);
                        } while (missingPatches.nextRow());
                    }

                    throw ex;
                case 4:
                    ex = new NoteImplementationException(rc, message);
                    JCO.Table missingNotes = getTableParameter("ET_MISSING_NOTES");

                    // The same empty-table guard as above, here for missing note numbers.
                    if (missingNotes.getNumRows() > 0) {
                        missingNotes.firstRow();
                        do {
                            String note = missingNotes.getString("NUMM");
                            NoteImplementationException childNoteEx =
                                new NoteImplementationException(note);
                            ex.addChild(childNoteEx);
                        } while (missingNotes.nextRow());
                    }

                    throw ex;
                default:
                    throw new NoteImplementationException(rc, message);
            }
        }
        catch (DiagException e) {
            // JCo and diagnostic errors are reported as NoteImplementationException, the only
            // exception this method declares.
            throw new NoteImplementationException(e);
        }
    }
}
