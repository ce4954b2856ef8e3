package com.sap.sdt.j2ee.tools.sduselection.wizard;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.util.diag.SDT;

/**
 * This is a factory for the executors of dialogs in the wizard.
 * 
 */
public class WizardDialogFactory implements MsgIdConstants {

	/** The revision info */
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/wizard/WizardDialogFactory.java#1 $";

	/** Factory used to execute the GUI dialogs. */
	private DialogFactoryIF dlgFactory;

	/** The logger. */
	private LoggerIF logger;

	/**
	 * Default constructor.
	 * 
	 * @param _dlgFactory for the creation of the dialogs
	 * @param _logger the logger
	 */
	public WizardDialogFactory(DialogFactoryIF _dlgFactory, LoggerIF _logger) {
		// Every executor this factory creates gets this same dialog factory and logger.
		dlgFactory = _dlgFactory;
		logger = _logger;
	}

	/**
	 * Instantiates a dialog executor object based on the current dialog state taken
	 * from the saved state.
	 * 
	 * @param props containing information needed to instantiate the dialogs
	 * @return a dialog executor object
	 */
	public WizardDialogExecutor getWizardDialogExecutor(WizardProperties props) {
		WizardDialogExecutor wde = null;

		// The state maps to an executor as follows: 2 gives choose mode; 1 and 3 give stack
		// selection; 0 and 4 give final selection; 5 gives external validation; 7 gives no-updates
		// validation. Any other value, 6 included, fails the check below.
		int state = props.getCurrentDialogState().getState();
		if (state == 2) {
			wde = new DialogChooseMode(dlgFactory, logger, props);
		} else if (state == 3
				|| state == 1) {
			wde = new DialogSelectStack(dlgFactory, logger, props);
		} else if (state == 4
				|| state == 0) {
			wde = new DialogFinalSelection(dlgFactory, logger, props);
		} else if (state == 5) {
			wde = new DialogExternalValidation(dlgFactory, logger, props);
		} else if (state == 7) {
			wde = new DialogNoUpdatesValidation(dlgFactory, logger, props);
		} else {
			SDT
					.check(
							false,
							"WizardDialogFactory cannot determine the current dialog needed from the current state :["
									+ state + "]");
		}
		// The log records which executor class was chosen for the state.
		logger.info(this.getClass(),
				"msg.j2ee.tools.sduselection.wizard.006", wde.getClass());
		return wde;
	}
}
