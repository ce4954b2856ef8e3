package com.sap.sdt.j2ee.tools.sduselection.wizard;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.tools.validator.ArchiveCVLValidator;
import com.sap.sdt.j2ee.tools.validator.SelectedValuesValidator;
import com.sap.sdt.j2ee.tools.validator.SourceTargetReleaseSPValidator;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.pce.ctrl.ExitRequestException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.validate.ValidatorIF;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the implementation of the external validation wizard dialog
 */
public class DialogExternalValidation extends WizardDialogExecutor {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/wizard/DialogExternalValidation.java#1 $";

    /** The error message that the dialog shall display */
    protected String currentErrorText = null;

    /**
     * This is the DialogExternalValidation constructor
     * @param _df - DialogFactoryIF
     * @param _log - LoggerIF
     * @param _wProps - WizardProperties
     */
    public DialogExternalValidation(DialogFactoryIF _df, LoggerIF _log, WizardProperties _wProps) {
        super(_df, _log, _wProps);
    }
    
    /**
     * This method returns the current dialog name
     * In this case the dialog name is "ExternalValidation"
     * @return String - the dialog name
     */
    protected String getDialogName() {
        return "ExternalValidation";
    }

    /**
     * Validates the items and, on failure, initializes the variables with the error info.
     */
    protected void initVariables() throws DiagException {
        // The result is recorded in currentErrorText rather than in the return value.
        // checkDialogElimination and onExecutionOK both decide from that field, so validation must
        // run here first.
        currentErrorText = null;
        validateStack();
        
        if ( currentErrorText != null ) {
            LocalVariableHandlerIF varHandler = getCurrentVariableHandler();
            varHandler.setVariable(new StringVariable("ERROR_INFO", currentErrorText));
            // NO_UPDATES_SELECTED defaults to "NO" here. DialogNoUpdatesValidation sets "YES"
            // after calling this method, which overrides it.
            varHandler.setVariable(new StringVariable("NO_UPDATES_SELECTED", "NO"));
        }
    }

    /**
     * Get current selected items.
     * @return currently selected items
     */
    protected DeployableItemIF[] getItemsToCheck() {
        // The items checked are the current selection. Subclasses may substitute other items, such
        // as installed components.
        return wProps.getCurrentDialogState().getSelectedItems();
    }
    
    
    /** 
     * Makes all validators check the item.
     * 
     * @param aciveSelectedItems items to test
     * @return validation result
     * @throws DiagException
     */
    private boolean makeValidatorsCheck( DeployableItemIF[] aciveSelectedItems ) throws DiagException{
        List<SelectedValuesValidator> validators = new ArrayList<SelectedValuesValidator>(); 
        
        // Validators are added in a fixed order, STR validation before archive validation. If
        // neither global value is active, the list is empty and the check passes.
        if ( gvap.isGlobalValueActive("/Perform/STRValidation/Validation")) {
            SelectedValuesValidator spVal = new SourceTargetReleaseSPValidator("TestSPCorrespondence", log, this, wProps);
            validators.add(spVal);
        }

        if (gvap.isGlobalValueActive("/Perform/Archive/Validation")) {
            SelectedValuesValidator aclVal = new ArchiveCVLValidator("TestComponentsVersion", log,this,wProps);
            validators.add(aclVal);
        }

        int size = validators.size();
        for (int i = 0; i < size; i++) {
            SelectedValuesValidator val = validators.get(i);
            // The loop stops at the first failing validator, so only that validator's error text
            // is kept and later validators do not run.
            if ( !val.doValidate(aciveSelectedItems) ) {
                currentErrorText = val.getErrorText();
                return false;
            }
        }
        
        return true;
    }

    /**
     * Method that does actually validation of the stack. 
     * You can overwrite this method, if you want to change the way how
     *  external validation done.
     * 
     * @return true if stack is OK.
     */
    protected boolean validateStack() throws DiagException {
        DeployableItemIF[] aciveSelectedItems = getItemsToCheck();
        boolean validatorsCheck = makeValidatorsCheck(aciveSelectedItems);
        return validatorsCheck;
    }

    /**
     * This method returns null as there is no need to perform any checks here
     * @return ValidatorIF
     */
    protected ValidatorIF getValidator() {
        return null;
    }
    
    /**
     * Does the actual work after the dialog is done, e.g. sets the UI dialog state of the wizard,
     * depending on the selection.  
     * @throws DiagException
     */
    protected void onExecutionOK() throws DiagException {
        if ( currentErrorText != null ) {
            wProps.getCurrentDialogState().setSelectedStack(null);
            // On failure the stack is dropped and the wizard returns to state 3, the same state
            // DialogChooseMode sets for stack mode.
            wProps.getCurrentDialogState().setState(3);
            
        } else {
            // get to the next dialog
            wProps.getCurrentDialogState().setState(6);
            handleEhpVersion();
        }
    }
    
    /**
     * Disables the invocation of the dialog. This is useful for e.g. batch mode where the dialogs are disabled automatically
     * 
     * @return boolean - true if dialog needs to be eliminated
     */
    protected boolean checkDialogElimination() throws DiagException {
        // Without an error the dialog is never shown. With an error, batch mode logs it and exits,
        // because no user can respond. Otherwise the dialog is shown with the error.
        if ( currentErrorText == null ) {
            return true;
        }
        if ( isBatchMode() ) {
            
            log.error(getClass(), currentErrorText);
            throw new ExitRequestException(
                    "msg.j2ee.tools.sduselection.wizard.007",
                    new String[] { currentErrorText });
        }
        return false;
    }

    
}
