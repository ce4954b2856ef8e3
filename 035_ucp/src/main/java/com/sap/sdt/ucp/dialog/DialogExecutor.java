package com.sap.sdt.ucp.dialog;

import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.model.SaveException;
import com.sap.sdt.tools.validate.validator.builder.ValidatorBuilderException;
import com.sap.sdt.tools.var.ConverterSaveException;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.MacroHandler;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.elim.DialogEliminatorBuilder;
import com.sap.sdt.ucp.dialog.elim.DialogEliminatorIF;
import com.sap.sdt.ucp.dialog.elim.DialogEliminatorLoadException;
import com.sap.sdt.ucp.dialog.elim.DialogEliminatorParseException;
import com.sap.sdt.ucp.tools.validate.ValidatorParser;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.ParserAdmin;
import com.sap.sdt.util.sic.LocalSharedInputCatalogIF;
import com.sap.sdt.util.validate.ValidationException;
import com.sap.sdt.util.validate.ValidationProcessor;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;

/**
 * Runs one predefined dialog against either a variable handler or a data model, repeating it until
 * its input validates.
 */
public class DialogExecutor {
	
	/** CVS informations. */
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DialogExecutor.java#1 $";

    private String dialogName;

    private DialogFactoryIF dialogFactory;

    private LoggerIF log;

    /**
     * Exactly one of vh and dm is set; vh being non-null selects variable-handler mode throughout.
     */
    private LocalVariableHandlerIF vh;

	/**
	 * Creates an executor working on a variable handler, initialising the dialog name and factory.
	 */
	public DialogExecutor(String dialogName, DialogFactoryIF dialogFactory, LoggerIF log, VariableHandlerIF vh) {
		this.dialogName = dialogName;
        this.dialogFactory = dialogFactory;
        this.log = log;
        // The VariableHandlerIF is kept in the local-handler field, and save keeps its initial
        // value true.
        this.vh = vh;
	}
	
    public DialogExecutor(String dialogName, DialogFactoryIF dialogFactory, LoggerIF log, LocalVariableHandlerIF vh) {
        this.dialogName = dialogName;
        this.dialogFactory = dialogFactory;
        this.log = log;
        this.vh = vh;
        // Field initializers run before the constructor body, so this overrides "save = true";
        // local handlers are never saved.
        this.save = false;
    }

    public DialogExecutor(String dialogName, DialogFactoryIF dialogFactory, LoggerIF log, DataModelIF dm) {
        this.dialogName = dialogName;
        this.dialogFactory = dialogFactory;
        this.log = log;
        // vh stays null here, so every call uses the data model.
        this.dm = dm;
    }

	/**
     * @return Returns the dialogName.
     */
    protected String getDialogName() {
        return dialogName;
    }

    /** 
	 * @return Returns the dialogFactory.
	 */
	private DialogFactoryIF getDialogFactory() {
		return dialogFactory;
	}

    private boolean save = true;

	private DataModelIF dm;
    
	private boolean worksWithVariableHandler() {
        return  vh != null;
    }

    /**
	 * Execute the dialog. Whenever an exception occurs, it is thrown out. Just execute the dialog via a processor, show 
	 * confirmation and input validation errors. Stop after final confirmation.
     * @throws DialogCancelledException  thrown, if the user decided not to continue customizing
     * @throws DialogExecutionException  thrown, if there occurs any technical error during the
     *                                    execution of the dialog (especially during determination of the
     *                                    next dialog to process or customizing the eliminator context)
	 */
	public void execute() throws DialogCancelledException, DialogExecutionException {
        execute(null);  // call other execute with 'null'    
    }

    /**
     * Execute the dialog. Whenever an exception occurs, it is thrown out. Just execute the dialog via a processor, show 
     * confirmation and input validation errors. Stop after final confirmation.
     * @param validator custom validator for the dialog
     * @throws DialogCancelledException  thrown, if the user decided not to continue customizing
     * @throws DialogExecutionException  thrown, if there occurs any technical error during the
     *                                    execution of the dialog (especially during determination of the
     *                                    next dialog to process or customizing the eliminator context)
     */
    public void execute(ValidatorIF validator) throws DialogCancelledException, DialogExecutionException {    
		try {
            // Processing till user has confirmed or the dialog can be eliminated
            boolean done = false;
            while (!done) {
                DialogIF dialog = getDialog();


                // determine, if this dialog has to be omitted
                DialogEliminatorIF eliminator = getEliminator();
                // Whether the dialog can be omitted is decided before the shared input is taken.
                boolean eliminatedDialog = eliminator.canBeOmitted();

                // initialize eliminator context by taking shared input from the dialog
                // (this must be done for every eliminator context, even if this dialog can be omitted)
                eliminator.takeSharedInput();
                
                // The dialog is created again after takeSharedInput, so the new instance reflects
                // the shared input.
                dialog = getDialog();
                
                // in case of an eliminated dialog, we will not show anything
                if (!eliminatedDialog) {
                    dialog.process();
                }
                
                // a dialog that was shown but not confirmed cancels the execution
                if (!eliminatedDialog && ! dialog.isConfirmed()) {
                    throw new DialogCancelledException(dialog);
                }
    
                // on validation errors, show them and run the dialog again
                try {
                    // The validator may be null; execute() passes null.
                    dialog.validateInput(new ValidationProcessor(log),validator);
                } catch (ValidationException e) {
                    if (eliminatedDialog) {
                        // an eliminated dialog cannot be shown again, so the error is passed on
                        throw e;
                    }
                    
                    String title = dialog.getUtilDialog().getTitle();
                    DialogIF errorInfo = getDialogFactory().getErrorInfoDialog(title, e);
                    errorInfo.process();
                    // The retry rebuilds the eliminator and the dialog from the file, since both
                    // are parsed anew on every pass.
                    continue;
                }
        		
        		// we will always save the input of a dialog (even, if it is eliminated), because this way we make sure, that the defaults 
                // in the data model are set.
                save();
                
                // Finish loop, if we finished a dialog successfully
                done = true;    
                
                // in case of an eliminated dialog, we must not (again) share the input.
                if (!eliminatedDialog) {
                    eliminator.shareInput();
                }
        	}
        } catch (DialogCancelledException e) {
            // Caught before DiagException so that a cancel reaches the caller unwrapped.
            throw e;    
		} catch (DiagException e) {
        	// Every other failure is wrapped with the dialog name, including a validation error of
        	// an eliminated dialog.
        	throw new DialogExecutionException(getDialogName(), e);
        }
    }

    /**
     * Execute the dialog, forcing the eliminator to take the shared input before the dialog is created. 
     * Whenever an exception occurs, it is thrown out.
     * @throws DialogCancelledException  thrown, if the user decided not to continue customizing
     * @throws DialogExecutionException  thrown, if there occurs any technical error during the
     *                                    execution of the dialog (especially during determination of the
     *                                    next dialog to process or customizing the eliminator context)
     */
    public void executeIm() throws DialogCancelledException, DialogExecutionException {
        executeIm(null);  // call other executeIm with 'null'    
    }
    
    /**
     * Execute the dialog, forcing the eliminator to take the shared input before the dialog is created. 
     * Whenever an exception occurs, it is thrown out.
     * @param validator custom validator for the dialog
     * @throws DialogCancelledException  thrown, if the user decided not to continue customizing
     * @throws DialogExecutionException  thrown, if there occurs any technical error during the
     *                                    execution of the dialog (especially during determination of the
     *                                    next dialog to process or customizing the eliminator context)
     */
    public void executeIm(ValidatorIF validator) throws DialogCancelledException, DialogExecutionException {       
        // Unlike execute, the shared input is forced into the eliminator before the dialog is
        // created, and the dialog is created only once per pass.
        try {
            // Processing till user has confirmed or the dialog can be eliminated
            boolean done = false;
            while (!done) {

                // determine, if this dialog has to be omitted
                DialogEliminatorIF eliminator = getEliminator();              
                boolean eliminatedDialog = eliminator.canBeOmitted();

                // initialize eliminator context by taking shared input from the dialog (even, if the dialog will be eliminated)
                eliminator.forceTakeSharedInput();

                DialogIF dialog = getDialog();

                // in case of an eliminated dialog, we will not show anything
                if (!eliminatedDialog) {
                    dialog.process();
                }

                // a dialog that was shown but not confirmed cancels the execution
                if (!eliminatedDialog && ! dialog.isConfirmed()) {
                    throw new DialogCancelledException(dialog);
                }

                // on validation errors, show them and run the dialog again
                try {
                	dialog.validateInput(new ValidationProcessor(log),validator);
                } catch (ValidationException e) {
                	if (eliminatedDialog) {
                		// an eliminated dialog cannot be shown again, so the error is passed on
                		throw e;
                	}

                	String title = dialog.getUtilDialog().getTitle();
                	DialogIF errorInfo = getDialogFactory().getErrorInfoDialog(title, e);
                	errorInfo.process();
                	continue;
                }
                
                // we will always save the input of a dialog (even, if it is eliminated), because this way we make sure, that the defaults 
                // in the data model are set.
				save();
                
				// Finish loop, if we finished a dialog successfully
				done = true;    
                
				// in case of an eliminated dialog, we must not (again) share the input.
				if (!eliminatedDialog) {
					eliminator.shareInput();
				}
            }
        } catch (DialogCancelledException e) {
            throw e;    
        } catch (DiagException e) {
            throw new DialogExecutionException(getDialogName(), e);
        }
    }

    /**
     * Returns a validator container which will represent the whole set of 
     * loaded validators for this dialog.
     * 
     * <p>Creates a new instance on each call.
     * 
     * @return The loaded validator container as an instance of <code>ValidatorContainer</code>.
     * @throws ValidatorBuilderException
     */
    private ValidatorContainer getValidatorContainer() throws ValidatorBuilderException, XMLException {
        // Every call parses the dialog file again; no container is cached.
        return parseValidatorDefinitions();
    }

    /**
	 * Simple creation of the dialog. Exceptions are just handled by the caller. 
	 * 
	 * @return The predefined dialog.
	 * @throws DialogCreateException
	 */
    protected DialogIF getDialog() throws DialogCreateException, ValidatorBuilderException, XMLException {

        if (worksWithVariableHandler()){
            // A new validator container is built for every dialog created here.
            return getDialogFactory().getPredefinedDialog(getDialogName(), vh, getValidatorContainer());
        } else {
            return getDialogFactory().getPredefinedDialog(getDialogName(), dm, getValidatorContainer());
        }
    }
	
	/**
	 * Saves the input via the <code>VariableHandlerIF</code> (if saving is enabled) or the data model.
	 */
	private void save() throws ConverterSaveException, SaveException {
            // The cast is only reached when save is true and vh is set, which holds only for the
            // VariableHandlerIF constructor.
            if (worksWithVariableHandler()) {
                if (save)
                    ((VariableHandlerIF) vh).save();
            } else {
                dm.save();
            }
    }

	/**
	 * Simple, broad creation of a <code>MacroProviderIF</code> instance. 
	 * @return A simple, new instance of a macro handler. 
	 */
	protected MacroProviderIF getMacroHandler() {
        if (worksWithVariableHandler()) {
            // The macro handler reads values from the same source that is saved, so macros in the
            // dialog file resolve against the current input.
            return new MacroHandler(vh);
        } else {
            return new com.sap.sdt.tools.model.MacroHandler(dm);
        }  
	}

    /**
     * Parse the XML definition of this dialog to get the container of its validators. 
     * 
     * @return The freshly generated validator container. 
     * @throws ValidatorBuilderException
     * @throws XMLException
     */
    private ValidatorContainer parseValidatorDefinitions() throws ValidatorBuilderException, XMLException {
        return ValidatorParser.parse(getDialogXML());
    }

    private XMLElementIF getDialogXML() throws XMLException {
        DialogFactoryProperties prop = (DialogFactoryProperties)getDialogFactory().getFactoryProperties();
        // Follows the same directory and extension rule as DialogDirectory.getXMLFile, but without
        // its existence check; a missing file surfaces as XMLException.
        File dialogFile = new File(prop.getDirectory(), getDialogName() + prop.getExtension());
        XMLElementFactoryIF xmlFactory = ParserAdmin.getNewElementFactory(getMacroHandler(), true, false);
        
        return xmlFactory.createXMLElement(dialogFile);
    }

	private DialogEliminatorIF getEliminator() throws DialogEliminatorParseException, DialogEliminatorLoadException, XMLException {		
        // A fresh eliminator is parsed on every call, so no state carries over from an earlier
        // pass of the execute loop.
        DialogEliminatorIF elim = new DialogEliminatorBuilder(log, getDialogName()).parse(getDialogXML());

        LocalSharedInputCatalogIF sic  = getDialogFactory().getSharedInputCatalog();
        
        if (worksWithVariableHandler()){
            // Initialised with the same source the dialog uses, selected by the mode.
            elim.init(getDialogName(), sic, vh);
        } else {
            elim.init(getDialogName(), sic, dm);
        }
		return elim;
	}

}
