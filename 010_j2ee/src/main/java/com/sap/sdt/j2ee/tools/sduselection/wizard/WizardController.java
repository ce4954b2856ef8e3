package com.sap.sdt.j2ee.tools.sduselection.wizard;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * This class is an implementation of the WizardControllerIF.
 * It facilitates the user interaction flow and the TRV generation wizard component.
 * The public constructor is:
 * <br> {@link #WizardController(WizardPropertiesProvider, DialogFactoryIF, LoggerIF)}
 * 
 *
 */
public class WizardController implements MsgIdConstants, WizardControllerIF {
	/**
	 * Holds the id of the current class (RCS id).
	 */
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/wizard/WizardController.java#1 $";
	
	private WizardPropertiesProvider wpp;
	private DialogFactoryIF dlgFactory;
	private LoggerIF logger;
	
	/**
	 * Public constructor:
	 * Once created, calling the performUserIteraction method on this class
	 * will facilitate the user interaction required to gather the user information
	 * necessary to generate the TRV.
	 * 
	 * @param _wpp the WizardPropertiesProvider service that restores the initial state and creates the WizardProperties
	 * @param _dlgFactory the execution mode engine, can create a dialog given a dialog name and execute it accordingly
	 * @param _logger the logging service
	 */
	public WizardController(WizardPropertiesProvider _wpp,
			DialogFactoryIF _dlgFactory, LoggerIF _logger) {
		this.wpp = _wpp;
		this.dlgFactory = _dlgFactory;
		this.logger = _logger;
	}
	
	/**
	 * Runs the wizard dialogs in a loop until the current dialog state ends the
	 * user interaction. Whenever the state returns to mode or stack selection, the
	 * wizard properties are reverted to the initial state, regenerating the TRV
	 * if at least one UTL update was done.
	 * @throws DiagException in case of a diagnosis error such as CUA is not implemented properly, TRV can not be generated
	 * and the like. These errors are irrecoverable
	 * @return the WizardProperties as begotten from the wizard dialog execution, these will be used for the TRV generation 
	 * by the AllCurrentItemsProvider.
	 */
	public WizardProperties performUserIteraction() throws DiagException {
		WizardDialogFactory wdf = getWizardDialogFactory();
		// The first pass starts from the initial state without regenerating the TRV.
		WizardProperties wProps = wpp.revertToInitialState(false);
		do {
			// The state is reverted only when the last dialog asked for mode or stack selection.
			// The current state value is carried into the new properties, so the requested dialog
			// still runs next.
			if (revertToInitialState(wProps)) {
				// The TRV is regenerated only after at least one UTL update has been done.
				if (wProps.getUtlUpdStatus().isAtLeastOneUtlUpdate()) {
					logger.info(this.getClass(), MSG005_REVERTING_TRV);
					// save current state
					int currentState = wProps.getCurrentDialogState().getState();
					wProps = wpp.revertToInitialState(true);
					// restore the current state
					wProps.getCurrentDialogState().setState(currentState);
				}
				else {
					logger.info(this.getClass(), MSG009_REVERTING_TO_INITIAL_STATE_WITHOUT_REGENERATING_TRV);
					// save current state
					int currentState = wProps.getCurrentDialogState().getState();
					wProps = wpp.revertToInitialState(false);
					// restore the current state
					wProps.getCurrentDialogState().setState(currentState);
				}
			}
			wdf.getWizardDialogExecutor(wProps).doDialog();
		} while (continueLooping(wProps.getCurrentDialogState()) || wProps.getUtlUpdStatus().notifyUserForUTLUpdate());
		return wProps;
	}

	private WizardDialogFactory getWizardDialogFactory() {
		return new WizardDialogFactory(dlgFactory, logger);
	}
		
	private boolean revertToInitialState(WizardProperties wProps) {
		// revert only when going back to mode or stack selection
		int st = wProps.getCurrentDialogState().getState();
		if(st != WizardCurrentDialogState.STATE_CHOOSE_MODE &&
		   st != WizardCurrentDialogState.STATE_GO_TO_STACK_SELECTION) 
		{
			return false;
		}
		return true;
	}

	/**
	 * Any other value ends the loop, including STATE_UNKNOWN and STATE_USER_ITERACTION_FINISHED.
	 */
	private boolean continueLooping(WizardCurrentDialogState state) {
		switch(state.getState()) {
		case WizardCurrentDialogState.STATE_RESCAN_PACKAGES:		
			return true;
		case WizardCurrentDialogState.STATE_RESCAN_STACKS:
			return true;
		case WizardCurrentDialogState.STATE_CHOOSE_MODE:
			return true;
		case WizardCurrentDialogState.STATE_GO_TO_STACK_SELECTION:
			return true;
		case WizardCurrentDialogState.STATE_GO_TO_FINAL_SELECTION:
			return true;
		case WizardCurrentDialogState.STATE_GO_TO_STACK_VALIDATION:
			return true;
		case WizardCurrentDialogState.STATE_GO_TO_NO_UPDATES_VALIDATION:
			return true;
		default:
			return false;
		}
	}
}
