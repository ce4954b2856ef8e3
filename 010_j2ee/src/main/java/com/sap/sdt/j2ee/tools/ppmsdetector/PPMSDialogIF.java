package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.pce.ctrl.ExitRequestException;

/**
 * Interface implemented by all dialogs and commands available
 * for the product comp usage types detector action.
 *  
 */
public interface PPMSDialogIF extends MsgIdConstants
{
	/** Name of dialog field showing an action */
	public static final String VARIABLE_ACTION_NAME = "ACTION";
	
	/** Name of action. User pressed Next */
	public static final String ACTION_CONTINUE =  "Continue";
	
	/**
	 * Name of action. User pressed Back.
	 */
	public static final String ACTION_BACK = "Back";

	/** The resource name of the dialog file  
	 * (xml file in resources folder excluding .xml). */
	public String getName();
	
	/** Prepares the variable handler before execution of the dialog can continue or not, 
	 * if the current dialog should be the last one. If you need a start option, 
	 * use constant defined in PPMSDialogAction(probably only EXECUTE_NO_DIALOG, 
	 * if you have no need to execute the dialog). 
	 * If not (it is the case of the most of the dialogs), just return null.
	 * @param ppmsDialogData - global shared data of the dialogs 
	 */
	public PPMSDialogAction prepareDialog(PPMSDialogData ppmsDialogData)
		throws PPMSDialogException;
	
	/** Executes a product comp dialog 
	 * @throws PPMSDialogException
	 * @throws DialogCancelledException
	 * @throws ExitRequestException
	 */
	public String execute() throws PPMSDialogException, DialogCancelledException, 
		ExitRequestException;
	
	/** This method should be executed after return from the method execute */
	public PPMSDialogAction doOnConfirmation(PPMSDialogData modData)
		throws PPMSDialogException;
	
	/**
	 * Returning false makes PPMSDialogSequence go back to the previous dialog without calling
	 * doOnConfirmation.
	 */
	public boolean isConfirmed(String actionString);
	
}
