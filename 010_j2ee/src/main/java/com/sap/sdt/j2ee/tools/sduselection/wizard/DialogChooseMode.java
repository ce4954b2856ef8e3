package com.sap.sdt.j2ee.tools.sduselection.wizard;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.SdtFileVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.validate.ValidatorIF;

/**
 * This class handles the mode selection dialog and takes the action depending on the selected mode.
 */
public class DialogChooseMode extends  WizardDialogExecutor {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/wizard/DialogChooseMode.java#1 $";
/**
 * This is the DialogChooseMode constructor
 * @param _df - DialogFactoryIF
 * @param _log - LoggerIF
 * @param _wProps - WizardProperties
 */
public DialogChooseMode(DialogFactoryIF _df, LoggerIF _log, WizardProperties _wProps) {
	super(_df, _log, _wProps);
}
/**
 * This method returns the current dialog name
 * In this case the dialog name is "SelectPackageType"
 * @return String - the dialog name
 */
protected String getDialogName() {
	return "SelectPackageType";
}
/**
 * Initializes the variables of this dialog, i.e. the inbox directory.
 */
protected void initVariables() {
	LocalVariableHandlerIF varHandler = getCurrentVariableHandler();									
	// INBOX is shown to the user and is taken from the wizard properties on every entry to this
	// dialog.
	varHandler.setVariable(new SdtFileVariable("INBOX", wProps.getInbox()));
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
	// current constants				
	WizardCurrentDialogState state = wProps.getCurrentDialogState();					
	
	//react, depending on the variable selected
	if ( isVariableSelected("STACK") ) {
	    // log a message appropriate to the selected mode
	    log.info(getClass(), "msg.j2ee.tools.sduselection.wizard.002");
		// The branches are checked in order: STACK, then SP, then NO_UPDATES. If more than one
		// variable reads as selected, the earliest one wins.
		state.setState(3);
	} else if ( isVariableSelected("SP") ) {
	    // log a message appropriate to the selected mode
	    log.info(getClass(), "msg.j2ee.tools.sduselection.wizard.003");
		// The selected stack is cleared so that a stack picked on an earlier pass does not carry
		// into the SP path.
		state.setSelectedStack(null);
		state.setState(4);
	} else if ( isVariableSelected("NO_UPDATES")  ) {
	    // log a message appropriate to the selected mode
        log.info(getClass(), "msg.j2ee.tools.sduselection.wizard.011");
        // The no-updates path also clears the stack before moving to state 7.
        state.setSelectedStack(null); // We don't re-install any patch 
		state.setState(7);		
	} 
	// if we got to this point none of the variables had the value "CHECKED",
	// i.e. the user didn't select a mode
	else {
	    // This is reached only when none of the three modes is selected. The dialog name and the
	    // mode list are passed as message parameters.
	    throw new DiagException("msg.j2ee.tools.sduselection.wizard.004",
	                            new String[] { getDialogName(), "STACK|SP" });
	}
} // onExecutionOK

/**
 * Disables the invocation of the dialog. This is useful for e.g. batch mode where the dialogs are disabled automatically
 * 
 * @return boolean - true if dialog needs to be eliminated
 */
protected boolean checkDialogElimination() throws DiagException{
	// The dialog is skipped in batch mode or when only stack mode is allowed. In the stack-only
	// case, STACK is preset to true and the other two modes to false, so the choice is fixed
	// without user input.
	boolean eliminateDialog = isBatchMode() || wProps.isAllowOnlyStack();		
	if (wProps.isAllowOnlyStack()) {
		//only the stack mode is allowed, so we choose it and disable all
		//other select items
	    // log a message appropriate to the selected mode
	    log.info(getClass(), "msg.j2ee.tools.sduselection.wizard.025", getDialogName());
    	getCurrentVariableHandler().setVariable(new StringVariable("STACK", Boolean.toString(true)));
    	getCurrentVariableHandler().setVariable(new StringVariable("SP", Boolean.toString(false)));
	    getCurrentVariableHandler().setVariable(new StringVariable("NO_UPDATES", Boolean.toString(false)));		
	}
	return eliminateDialog;			
}
}
