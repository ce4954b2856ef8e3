package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.build.ActionListIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * This class defines the methods to be implemented for the execution dialog.
 *  
 */
public interface ExecutionDialogIF extends PhaseExecutionDialogIF{

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ExecutionDialogIF.java#1 $";
	  
	/**
	 * These strings name the individual dialogs. Changing a value changes the name for every user
	 * of the constant.
	 */
	public static final String PHASE_BREAK_DIALOG_NAME="PhaseBreakDialog";
	public static final String RESELECT_DIALOG_NAME="ReselectDialog";
	public static final String ACTION_SELECTION_DIALOG_NAME="ActionSelection";
	public static final String ACTION_SELECTION_OPTION_NAME="ActionSelectionOption";
	public static final String SELECT_MODUL_DIALOG_NAME="SelectModulDialog";
	public static final String MODUL_STATUS_DIALOG_NAME="ModulStatusDialog";
	public static final String CHECKS_STATUS_DIALOG_NAME="ChecksStatusDialog";
	public static final String ACTION_ERROR_DIALOG_NAME="ActionErrorDialog";
	public static final String CONTINUE_DIALOG_NAME="ContinueDialog";
	public static final String WELCOME_DIALOG_NAME="WelcomeDialog";
	public static final String FAREWELL_DIALOG_NAME="FarewellDialog";
	public static final String EMERGENCY_DIALOG_NAME="EmergencyDialog";
	public static final String IGNORE_PASSWORD_DIALOG_NAME="IgnorePassword";
	public static final String JUMP_PASSWORD_DIALOG_NAME="JumpPassword";
	public static final String RETRY_ACTION_PASSWORD_DIALOG_NAME="RetryActionPassword";
	 


	  /**
	   * Creates a welcome dialog which introduces the tool
	   *
	   * @throws ExecutionDialogException
	   */
	  void showWelcomeDialog() throws ExecutionDialogException;

	  /**
	   * Creates a welcome dialog which introduces the action to be executed
	   *
	   * @param action the action
	   * @throws ExecutionDialogException, if an exception occurs while creating the dialog
	   */
	  void showWelcomeDialog(ActionIF action) throws ExecutionDialogException;

	  /**
	   * Creates a farewell dialog which tells that the action has finished successfully.
	   *
	   * @param action the action
	   * @throws ExecutionDialogException, if an exception occurs while creating the dialog
	   */
	  void showFarewellDialog(ActionIF action) throws ExecutionDialogException;


	  /**
	   * Returns a name for the given action. It declares only ExecutionDialogException, unlike the
	   * jump password query.
	   */
	  String askForActionName(ActionIF action) throws ExecutionDialogException;

	 /**
	 * Asks the user, whether the action which list is prepared to be repeated
	 *
	 * @param actionList the list to be repeated
	 * @return <b>true</b>, if the user wants to repartition the action
	 * @throws ActionExecutionException
	 */
	boolean askForActionReselection(ActionListIF actionList) throws ActionExecutionException;

	/**
	 * Asks for a repartition action at phase end breaks.
	 *
	 * @param action has to represent a type phase action
	 * @return action {@link PhaseBreakOption} how the sequential executor should proceed
	 * @throws ExecutionDialogException
	 */
	PhaseBreakOption askForBreak(ActionIF action) throws ExecutionDialogException ;
 
	/**
	 * Does the action selection
	 *
	 * @throws ActionExecutionException
	 * @throws ExitRequestException
	 */
	void askForActionSelection(ActionListIF actionList) throws  ActionExecutionException, ExitRequestException;
	/**
	 * The flag tells a configuration initiation run from a normal one. The one-argument overload
	 * has no such flag.
	 */
	void askForActionSelection(ActionListIF actionList, boolean configurationInitiationRun) throws  ActionExecutionException, ExitRequestException;

	/**
	 * Declares no checked exception, so the boolean result is the only outcome reported to the
	 * caller.
	 */
	boolean showActionStatus(ActionListIF actionList, boolean configurationInitiationRun);
		 
	/**
	 * Variant of the error query that also takes the configuration initiation flag.
	 */
	ActionExecuteOption askForContinueAfterError(ActionIF action,boolean configurationInitiationRun) throws ExecutionDialogException;
	ActionExecuteOption askForContinueAfterError(ActionIF action) throws ExecutionDialogException;
	ActionExecuteOption askForContinueStandard(ActionIF action) throws ExecutionDialogException;
	/**
	 * Declares no checked exception, so the result alone tells the caller whether the password
	 * step passed.
	 */
	boolean askForRetryActionPassword(ActionIF action);
	/**
	 * Takes both the current action and the target of the jump. Cancellation is declared as
	 * DialogCancelledException, separate from ExecutionDialogException.
	 */
	String askForJumpPassword(ActionIF action,ActionIF actionToJump) throws DialogCancelledException;


	void sendEmergencyDialog(Exception e);
	/**
	 * A reference typed as DiagException selects this overload over the Exception one at compile
	 * time.
	 */
	void sendEmergencyDialog(DiagException e);


}
