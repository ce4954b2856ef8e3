/*
 * Shows the closing dialog of the detection sequence through a DialogExecutor bound to the local
 * variable handler. The dialog always counts as confirmed, and cancelling it is turned into an
 * exit request rather than a step back.
 */
package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.dialog.DialogExecutionException;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.pce.ctrl.ExitRequestException;

/**
*	Action: Displays end of selection
*/
public class PPMSDetectionEndDialog extends AbstractPPMSDialog
{
	private static final String DIALOG_NAME = "PPMSDetectionEndDialog";
	public PPMSDetectionEndDialog(DialogFactoryIF dialogFactory) {
		this.dialogFactory = dialogFactory;
	}

	@Override
	public String execute() throws PPMSDialogException, DialogCancelledException, ExitRequestException {

		// The executor reads and writes dialog fields through the shared local variable handler.
		LocalVariableHandlerIF variableHandler = VariableAdmin.getInstance().getLocalVariableHandler();
		DialogExecutor de = new DialogExecutor(DIALOG_NAME, dialogFactory,
				logger, variableHandler);
		try {
			de.execute();

		} catch (DialogCancelledException e) {
			// A cancel is turned into an exit request, which executeDialogs in PPMSDialogSequence
			// does not catch.
			throw new ExitRequestException();
		} catch (DialogExecutionException e) {
			throw new PPMSDialogException("msg.j2ee.tools.ppmsdetector.011", new String[] {DIALOG_NAME}, e);
		}
		// The returned action is unused because isConfirmed ignores it.
		return null;
	}
	
	@Override
	public boolean isConfirmed(String actionString) {
		// Always true, so executeDialog in PPMSDialogSequence always goes on to this dialog's
		// doOnConfirmation and never steps back from here.
		return true;
	}
	

	@Override
	public String getName() {
		return DIALOG_NAME;
	}


}
