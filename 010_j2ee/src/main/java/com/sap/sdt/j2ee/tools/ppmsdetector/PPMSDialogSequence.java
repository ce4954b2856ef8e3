package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.pce.ctrl.ExitRequestException;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a fixed list of dialogs, moving forward or back depending on the action each one returns.
 */
public class PPMSDialogSequence {

	protected List<PPMSDialogIF> dialogs = null;
	protected LoggerIF logger = null;

	public PPMSDialogSequence(DialogFactoryIF dialogFactory)
	{
		// List order sets the forward and back navigation; index 0 is the first dialog.
		this.dialogs = new ArrayList<PPMSDialogIF>();
		this.dialogs.add(new PPMSActionSelectionDialog(dialogFactory));
		this.dialogs.add(new PPMSProductsDialog(dialogFactory));
		this.dialogs.add(new PPMSProductInstancesDialog(dialogFactory));
		this.dialogs.add(new PPMSDetectionEndDialog(dialogFactory));
		}

	/**
	 * Steps through the action, dialog and command execution sequence.
	 * 
	 * @param dialogData
	 * @throws DialogCancelledException
	 * @throws PPMSDialogException 
	 * @throws ExitRequestException
	 */
	public void executeDialogs(PPMSDialogData dialogData)
		throws DialogCancelledException, PPMSDialogException, ExitRequestException
	{
		logger = dialogData.getLog();
		int i = 0;
		// executeDialog never returns EXECUTE_THIS_DIALOG, so every pass moves i. The loop ends
		// only after the last dialog moves forward.
		while (i < this.dialogs.size())
		{
			PPMSDialogAction action = executeDialog(this.dialogs.get(i), dialogData);
			if ((action == PPMSDialogAction.EXECUTE_NO_DIALOG)
					|| (action == PPMSDialogAction.EXECUTE_NEXT_DIALOG))
			{
				i = i + 1;
			}
			else if (action == PPMSDialogAction.EXECUTE_PREVIOUS_DIALOG)
			{
				i = executePreviousDialog(i, dialogData);
			}
		}
	}
	
	
	/**
	 * Steps through the dialogs to go back to a previous dialog.
	 * 
	 * @param currentIndex index of the current dialog in the dialogs array
	 * @param dialogData
	 * @return index of the next dialog to execute
	 * @throws DialogCancelledException
	 * @throws PPMSDialogException 
	 * @throws ExitRequestException
	 */
	protected int executePreviousDialog(int currentIndex, PPMSDialogData dialogData)
			throws DialogCancelledException, PPMSDialogException, ExitRequestException
	{
		// Going back from the first dialog shows it again.
		if (currentIndex == 0)
		{
			return 0;
		}
		int j = currentIndex - 1;
		// If every earlier dialog is skipped or sends back, j reaches -1 and the run restarts at
		// index 0. For example, from index 2, a dialog at index 1 that returns EXECUTE_NEXT_DIALOG
		// gives 2, so dialog 2 runs again.
		while (j > -1)
		{
			PPMSDialogIF currentDialog = this.dialogs.get(j);
			PPMSDialogAction action = executeDialog(currentDialog, dialogData);
			if ((action == PPMSDialogAction.EXECUTE_NO_DIALOG) || (action == PPMSDialogAction.EXECUTE_PREVIOUS_DIALOG))
			{
				j = j - 1; // we can go on backwards...
			}
			else if (action == PPMSDialogAction.EXECUTE_NEXT_DIALOG)
			{
				break; // we need to step forward again...
			}
		}
		return j + 1;
	}
	
	
	/**
	 * Executes a single dialog.
	 * 
	 * @param ppmsDialog the dialog which should be executed
	 * @param ppmsDialogData shared resources for command/dialog execution
	 * @return action which should be executed next
	 * @throws PPMSDialogException
	 * @throws DialogCancelledException
	 * @throws ExitRequestException 
	 */
	private PPMSDialogAction executeDialog(PPMSDialogIF ppmsDialog, PPMSDialogData ppmsDialogData) 
		throws PPMSDialogException, DialogCancelledException, ExitRequestException
	{
		PPMSDialogAction nextAction = PPMSDialogAction.EXECUTE_THIS_DIALOG;
		// prepareDialog runs before every repeat, so a repeated dialog can refresh its variables
		// first.
		while (nextAction == PPMSDialogAction.EXECUTE_THIS_DIALOG)
		{
			nextAction = ppmsDialog.prepareDialog(ppmsDialogData);
			if (nextAction == PPMSDialogAction.EXECUTE_NO_DIALOG) 
			{
				// A skipped dialog is logged with M010 and returns EXECUTE_NO_DIALOG, so it is
				// passed over both forward and backward.
				logger.info(getClass(), "msg.j2ee.tools.ppmsdetector.M010", ppmsDialog.getName());
				break;			
			}
			String action = ppmsDialog.execute();
			if (ppmsDialog.isConfirmed(action)) 
			{		
				nextAction = ppmsDialog.doOnConfirmation(ppmsDialogData);
			} 
			else 
			{
				nextAction = PPMSDialogAction.EXECUTE_PREVIOUS_DIALOG;
			}
		}
		return nextAction;
	}


}
