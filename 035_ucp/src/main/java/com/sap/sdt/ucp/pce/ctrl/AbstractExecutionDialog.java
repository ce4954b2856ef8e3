package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.sapjup.rapi.msg.StatusValue;
import com.sap.sdt.tools.event.EventIF;
import com.sap.sdt.tools.event.EventListenerIF;
import com.sap.sdt.tools.event.FinishedEvent;
import com.sap.sdt.tools.event.StartingEvent;
import com.sap.sdt.tools.filecheck.DirectoryFreeSpaceList;
import com.sap.sdt.tools.filecheck.LowDiskSpaceChecker;
import com.sap.sdt.tools.main.AbstractSettings;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.value.BooleanValue;
import com.sap.sdt.tools.value.PasswordValue;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.MacroHandler;
import com.sap.sdt.tools.var.PasswordVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableAdminIF;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.dialog.DialogIF;
import com.sap.sdt.ucp.main.AllowJumpOption;
import com.sap.sdt.ucp.main.Settings;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.build.ActionListContainerIF;
import com.sap.sdt.ucp.pce.build.ActionListIF;
import com.sap.sdt.ucp.pce.build.Module;
import com.sap.sdt.ucp.phases.PhaseTypeIF;
import com.sap.sdt.ucp.tools.ProcedureNameSetup;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.dialog.InputDescription;
import com.sap.sdt.util.io.SFile;
import com.sap.sdt.util.misc.ZipFileCreateException;
import com.sap.sdt.util.misc.ZipFileHandler;
import com.sap.sdt.util.parse.MacroReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class AbstractExecutionDialog extends AbstractLoggingEnabled implements ExecutionDialogIF {

	/** The revision */
    @SuppressWarnings("hiding")
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/AbstractExecutionDialog.java#1 $";

	/** Trace. */
    protected final TracerIF trc = CtrlTraceIF.trc;
	
    /** 
	 * The variable names for some variables.
	 */
	protected static final String 
        UNIT_VAR_NAME = "UNIT",
	    STATUS_VAR_NAME = "STATUS",
	    CHECKS_VAR_NAME = "CHECKLOG",
	    ROOTDIR_VAR_NAME = "ROOTDIR",
	    MODULES_VAR_NAME = "MODULES",
	    SELECT_VAR_NAME = "select",
	    EXIT_VAR_NAME = "exit",
	    BUTTON_VAR_NAME = "BUTTON",
		MODULE_COL_NAME = "Module",
		SELECTION_COL_NAME = "Selection";
	    
	/**
	 * Variables specifying whether a particular option is allowed.
	 */
	private static final String 
	    IGNORE_ALLOWED_VAR = "IGNORE_ALLOWED",
		JUMP_ALLOWED_VAR = "JUMP_ALLOWED",
		INIT_ALLOWED_VAR = "INIT_ALLOWED";

  /**
   * Files extension which specifies that the given name of sizeble value
   * are in MB. 
   **/
  private static final String MEGABYTES_EXTENSION = "MB";

  /** Name of the zip file with the collected logs. */
  private static final String LOGS_ZIP_FILE_NAME = "errorReport.zip";

  /** Data model paths of the directories to collect or check. */
  private static final String
      WORK_DIR_VARIABLE = "/J2EE/StandardSystem/CentralInstance/WorkingDirectory",
      J2EE_DIR_VARIABLE = "/J2EE/StandardSystem/CentralInstance/J2EEDirectory",
      SID_DIR_VARIABLE = "/J2EE/StandardSystem/SAPSIDDirectory";

  /** Server log directory relative to the J2EE directory. */
  private static final String J2EE_LOG_DIR_PATH = "cluster/server0/log";

  /** Prefix of the default trace files. */
  private static final String DEFAULT_TRACE_PREFIX = "defaultTrace";

  /** Name of the variable holding the minimum free space limit. */
  public static final String MIN_FREE_SPACE_LIMIT = "MIN_FILESPACE_WARNING_LIMIT";

  /** Default minimum free space limit in MB. */
  public static final long DEFAULT_MIN_FREE_SPACE_LIMIT = 50L;

    
    /** 
     * Indicates whether dialogs should be presented or predefined
     * responses should be chosen.
     */
	protected final boolean suppressDialogs;
	
	/** The context */
    protected final ContextIF context;

    /** The dialog factory */
    protected final DialogFactoryIF dialogFactory;

	/** The event listener. */
	protected final EventListenerIF eventListener;

	/** The variable admin */
	protected final VariableAdminIF variableAdmin;

	/** This flag controls whether the permitted actions are filtered using the context. */
	protected final boolean filterActionOptions;
	
	/** Special for restart. */
	protected static boolean skipAfterRestart;

	/** Special for restart. */
	protected static boolean reselectionSkipped;

	/**
	 * Constructor.
	 * @param context The Context for this level of execution (MainPass, SubPass, etc.)
	 * @param suppressDialogs indicates whether dialogs should be shown or not
   * @param filterActionOptions If true, check the permitted options of the action whether to disable the options in the dialog
	 */
	protected AbstractExecutionDialog(ContextIF context, boolean suppressDialogs, boolean filterActionOptions) {
		super(context.getLogger());
        this.context = context;
        this.dialogFactory = context.getDialogFactory();
        this.eventListener = context.getDialogFactory().getEventListener();
        this.variableAdmin = context.getVariableAdmin();
        // Batch mode always suppresses dialogs, whatever the caller passed. The setting is read
        // once here, so a later change to batch mode does not affect this instance.
        this.suppressDialogs =  suppressDialogs || isBatchMode();
        this.filterActionOptions = filterActionOptions;
	}
	
	/**
	 * Show welcome dialog.
	 * 
	 * @throws ExecutionDialogException Unable to process dialog
	 */
	public final void showWelcomeDialog()
		throws ExecutionDialogException {
		showWelcomeDialog((ActionIF)null);
	}

	/**
	 * Show welcome dialog for the given action.
	 * 
	 * @throws ExecutionDialogException Unable to process dialog
	 */
	public final void showWelcomeDialog(ActionIF action)
		throws ExecutionDialogException {
    String programName = "SAPJup";
    String mainVersion = context.getMainVersion().getVersion().toString();
    String actionName = action != null ? action.getName() : "";
    String actionDescription = action != null ? action.getDescription() : "";
		String dialogName = "WelcomeDialog";
		String title = "Welcome";
		String description = "Welcome to " + programName + " " + mainVersion;
		String text = "Executing " + (action != null ? getActionTypeStr(action) : "") + " " +
                        actionName + " : " + actionDescription + ".";
		showWelcomeDialog(action, dialogName, title, description, text);	
	}

	/**
	 * Show farewell dialog. Nothing is shown.
	 * 
	 * @throws ExecutionDialogException Unable to process dialog
	 */
	public final void showFarewellDialog(ActionIF action)
		throws ExecutionDialogException {
		showWelcomeDialog(action, FAREWELL_DIALOG_NAME, "Finished", "SAPJup " + context.getMainVersion().getVersion(),
				"Finished " + getActionTypeStr(action) + " " + action.getName() + ".");
	}

	/**
	 * Ask user to choose an action from the list of the parent action.
	 * @return the selected action name or <code>null</code> if none was selected
	 * @throws ExecutionDialogException Unable to process dialog
	 */
	public final String askForActionName(ActionIF action)
		throws ExecutionDialogException {

		// Only a parent of type 1 is handled. Any other type is traced and yields null without a
		// dialog.
		if (action.getParentAction().getType() != 1) {
			trc.error(getClass(), "Wrong parent action type " + action.getParentAction().getType()+ " passed");
			return null;
		}

    String dialogName = "ActionSelection";
    String optionName = "ActionSelectionOption";
	
	// Without dialogs, the current action itself counts as chosen.
	if (getSuppressDialogs()) {
	    log.info(this.getClass(), "msg.ctrl.E010", dialogName);
	    log.info(this.getClass(), "msg.ctrl.E011", action.getName());
	    return action.getName();
	}
	
    // This cast throws ClassCastException if the parent is not an ActionListContainerIF.
    ActionListContainerIF actionList = (ActionListContainerIF)action.getParentAction();
	InputDescription id = new InputDescription(optionName);
    LocalVariableHandlerIF handler = variableAdmin.getLocalVariableHandler();
    Iterator it = actionList.getActionList().iterator();
    while (it.hasNext()) {
    	ActionIF listItem = (ActionIF)it.next();
    	String varName = listItem.getName();
    	Boolean value = Boolean.FALSE;

      	// add variable to variable handler, dummy Value needed
      	handler.addVariable( new BooleanVariable (varName, value) );
      
      	String label = varName;
	    // add to input description
	    id.add(label, varName);
    }
    try {
	    Map<String, InputDescription> ids = new HashMap<String, InputDescription>();
	    ids.put(id.getName(), id);
	    DialogIF dialog = dialogFactory.getPredefinedDialog(dialogName, handler, null, ids);
	    dialog.process();
	    // All names known to the local handler are scanned, not only the ones added above. The
	    // first that reads true wins, in the order the handler returns them.
	    String[] varNames = handler.getVariableNames();
	    for (int i = 0; i < varNames.length; i++) {
		  	BooleanVariable option = new BooleanVariable(handler, varNames[i]);
		  	if (option.isTrue()) {
		  		log.info(this.getClass(), "msg.ctrl.E011", varNames[i]);
                return varNames[i];
		  	}
	    }
	    // Reached when the dialog leaves every option false. The caller gets null.
	    trc.error(getClass(), "No true value found in exclusive selection");
	    return null;
    }
    catch (DiagException diagEx) {
        trc.error(getClass(), "Unable to process dialog {0}: {1}", dialogName, diagEx.getMessage());
        log.error(this.getClass(), diagEx);
        // Unlike the other dialogs, a failure here is rethrown after the emergency dialog.
        sendEmergencyDialog(diagEx);
        throw new ExecutionDialogException(dialogName, diagEx);
    }
	}

	/**
	 * Show the phase break dialog.
	 * 
	 * @return the selected option; EXIT if dialogs are suppressed, nothing was
	 *  selected or the dialog could not be processed
	 */
    public final PhaseBreakOption askForBreak(ActionIF action)
            throws ExecutionDialogException {

        String dialogName = "PhaseBreakDialog";
 
    	if (getSuppressDialogs()) {
    	    log.info(this.getClass(), "msg.ctrl.E010", dialogName);
    	    log.info(this.getClass(), "msg.ctrl.E014", PhaseBreakOption.EXIT);
    	    return PhaseBreakOption.EXIT;
    	}
       
        LocalVariableHandlerIF handler = variableAdmin.getLocalVariableHandler();
        handler.setVariable(new StringVariable("ACTION", action.getName()));
 	    PhaseBreakOption options[] = PhaseBreakOption.getAll();

 	    // add all options
        for (int i = 0; i < options.length; i++) {
            // CONTINUE starts preselected.
            Boolean value = Boolean.FALSE;
            if (options[i].equals(PhaseBreakOption.CONTINUE))
              value = Boolean.TRUE;
            handler.setVariable(new BooleanVariable(options[i].toString(), value));
        }

        setAllowedVariables(handler, action, false);
    
        try {
       		DialogIF dialog = dialogFactory.getPredefinedDialog(dialogName, handler, null);
   
            dialog.process();
            // The first true option wins, in the order of PhaseBreakOption.getAll().
            for (int i = 0; i < options.length; i++) {
               	BooleanVariable option = new BooleanVariable(handler, options[i].toString());
 	            if (option.isTrue()) {
  		        	log.info(this.getClass(), "msg.ctrl.E014", options[i]);
   	        	    return options[i];
    		    }
    	    }
        }
        catch (DiagException diagEx) {
            trc.error(getClass(), "Unable to process dialog {0}: {1}", dialogName, diagEx.getMessage());
            log.error(this.getClass(), diagEx);
            sendEmergencyDialog(diagEx);
        }
	    // Reached when no option is true or the dialog failed. Both cases end in EXIT.
	    log.info(this.getClass(), "msg.ctrl.E014", PhaseBreakOption.EXIT);
        return PhaseBreakOption.EXIT;
    }
        
  public final ActionExecuteOption askForContinueAfterError(ActionIF action, boolean disableJumpOption)
          throws ExecutionDialogException {

    String dialogName = "ActionErrorDialog";
    
    if (getSuppressDialogs()) {
        log.info(this.getClass(), "msg.ctrl.E010", dialogName);
        log.info(this.getClass(), "msg.ctrl.E015", new Object[] {action.getTypeStr(), action.getName(), ActionExecuteOption.EXIT});
        return ActionExecuteOption.EXIT;
    }

    // Containers always exit here, with no dialog and no log entry.
    if (action instanceof ActionListContainerIF) {
    	return ActionExecuteOption.EXIT;
    }
    else {
        LocalVariableHandlerIF handler = variableAdmin.getLocalVariableHandler();
        handler.setVariable(new StringVariable("ACTION", action.getName()));

        setUnitStatus(handler);
        Throwable error = action.getException();
        String errorText = getErrorText(action, error);
        handler.setVariable(new StringVariable("ERROR_TEXT", errorText));
 	    ActionExecuteOption options[] = ActionExecuteOption.getAll();

        // add all options
        for (int i = 0; i < options.length; i++) {
            Boolean value = Boolean.FALSE;
            // REPEAT starts preselected.
            if (options[i].equals(ActionExecuteOption.REPEAT))
              value = Boolean.TRUE;
        handler.setVariable(new BooleanVariable(options[i].toString(), value));
       	}

        setAllowedVariables(handler, action, disableJumpOption);
    
        try {
       		DialogIF dialog = dialogFactory.getPredefinedDialog(dialogName, handler, null);
        	// The dialog is shown again until a selected option passes checkActionExecuteOption.
        	// The break leaves only the inner loop. If no option is true after processing, the
        	// dialog is also shown again.
        	while (true) {
        		dialog.process();
                for (int i = 0; i < options.length; i++) {
                   	BooleanVariable option = new BooleanVariable(handler, options[i].toString());
    				if (option.isTrue()) {
				        log.info(this.getClass(), "msg.ctrl.E015", new Object[] {action.getTypeStr(), action.getName(), options[i]});
				        if (checkActionExecuteOption(action, options[i]))
				        	return options[i];
				        else
				            break;
				    }
		    	}	
	        }
        }
        catch (DiagException diagEx) {
            trc.error(getClass(), "Unable to process dialog {0}: {1}", dialogName, diagEx.getMessage());
            log.error(this.getClass(), diagEx);
            sendEmergencyDialog(diagEx);
		    log.info(this.getClass(), "msg.ctrl.E015", new Object[] {action.getTypeStr(), action.getName(), ActionExecuteOption.EXIT});
            return ActionExecuteOption.EXIT;
        }
    }
  }
  
  public ActionExecuteOption askForContinueAfterError(ActionIF action)
      throws ExecutionDialogException {
    return askForContinueAfterError(action, false);
  }

	/**
	 * Show the continue dialog.
	 * 
	 * Returns REPEAT if dialogs are suppressed or the dialog is skipped after a
	 * restart, and EXIT if the dialog could not be processed. Otherwise the dialog
	 * is shown until an option is selected that passes
	 * {@link #checkActionExecuteOption(ActionIF, ActionExecuteOption)}.
	 */
  public final ActionExecuteOption askForContinueStandard(ActionIF action)
          throws ExecutionDialogException {

    String dialogName = "ContinueDialog";

    if (getSuppressDialogs()) {
        log.info(this.getClass(), "msg.ctrl.E010", dialogName);
        log.info(this.getClass(), "msg.ctrl.E015", new Object[] {action.getTypeStr(), action.getName(), ActionExecuteOption.REPEAT});
        return ActionExecuteOption.REPEAT;
    }

    // Only the first continue dialog after a restart is skipped. The flag is cleared here, so the
    // next call shows the dialog again.
    if (skipAfterRestart()) {
      trc.info(this.getClass(),"Dialog " + dialogName + " skipped due to restart mode");
      setSkipAfterRestart(false);
      return ActionExecuteOption.REPEAT;
    }
    LocalVariableHandlerIF handler = VariableAdmin.getInstance().getLocalVariableHandler();
        handler.setVariable(new StringVariable("ACTION", action.getName()));
        setUnitStatus(handler);
        ActionExecuteOption options[] = ActionExecuteOption.getAll();
        for (int i = 0; i < options.length; i++) {
            Boolean value = Boolean.FALSE;
            if (options[i].equals(ActionExecuteOption.REPEAT))
              value = Boolean.TRUE;
            handler.setVariable(new BooleanVariable(options[i].toString(), value));
        }

        setAllowedVariables(handler, action, false);
        
        try {
       		DialogIF dialog = dialogFactory.getPredefinedDialog(dialogName, handler, null);
        	while (true) {
        		dialog.process();
                for (int i = 0; i < options.length; i++) {
                	String varName = options[i].toString();
                	// Options without a variable in the handler are skipped rather than read.
                	if (handler.handlesVariable(varName)) {
                    	BooleanVariable option = new BooleanVariable(handler, varName);
    				    if (option.isTrue()) {
					        log.info(this.getClass(), "msg.ctrl.E015", new Object[] {action.getTypeStr(), action.getName(), options[i]});
					        if (checkActionExecuteOption(action, options[i])) {
					        	return options[i];
					        }
					        else
					            break;
   	                	}
				    }
   		    	}	
   		    }
        }
        catch (DiagException diagEx) {
            trc.error(getClass(), "Unable to process dialog {0}: {1}", dialogName, diagEx.getMessage());
            log.error(this.getClass(), diagEx);
            sendEmergencyDialog(diagEx);
		    log.info(this.getClass(), "msg.ctrl.E015", new Object[] {action.getTypeStr(), action.getName(), ActionExecuteOption.EXIT});
            return ActionExecuteOption.EXIT;
        }
    }
  
  	/**
  	 * Checks whether the selected option may be used. The IGNORE option of a
  	 * non-ignorable action with a password requires the password.
  	 */
  	protected final boolean checkActionExecuteOption(ActionIF action, ActionExecuteOption option)
  	throws DiagException {
  		
		// Only IGNORE is restricted. Every other option is accepted unchecked.
		if (!ActionExecuteOption.IGNORE.equals(option))
			return true;
		// ignore
		if (action.isIgnorable())
			return true;
	
		if (!action.hasPassword())
			return true;

		// Asks until the password matches, the user cancels, or the user declines a retry. When
		// dialogs are suppressed, the retry is always declined, so the loop ends after one
		// attempt.
		String password;
		do {
			try {
				password = askForIgnorePassword(action);
			}
			catch(DialogCancelledException ex) {
				return false;
			}
			if (action.checkPassword(password))
				return true;
			boolean retry = askForRetryActionPassword(action);
			if (!retry)
				return false;
		} while(true);
	}

	public final boolean askForRetryActionPassword(ActionIF action) {
    String dialogName = "RetryActionPassword";
	
    // Without a dialog, the retry is declined.
    if (getSuppressDialogs() || isBatchMode()) {
        return false;
    }
	
        LocalVariableHandlerIF handler = VariableAdmin.getInstance().getLocalVariableHandler();
        handler.setVariable(new StringVariable("ACTION", action.getName()));
        String varName = "RETRY";
        // RETRY starts preselected. The result is its value after the dialog, and false if the
        // dialog fails.
        handler.setVariable(new BooleanVariable(varName, Boolean.TRUE));
        handler.setVariable(new BooleanVariable("EXIT", Boolean.FALSE));
	 
        try {
       		DialogIF dialog = dialogFactory.getPredefinedDialog(dialogName, handler, null);
       		dialog.process();
      		BooleanValue value = new BooleanValue(handler, varName);
    		return value.booleanValue();
        }
        catch (DiagException diagEx) {
            trc.error(getClass(), "Unable to process dialog {0}: {1}", dialogName, diagEx.getMessage());
            log.error(this.getClass(), diagEx);
            sendEmergencyDialog(diagEx);
            return false;
        }
	}
	
	public final String askForJumpPassword(ActionIF fromAction, ActionIF toAction)
	throws DialogCancelledException {
    String dialogName = "JumpPassword";
    
	// Without dialogs, no password is returned. The caller gets null.
	if (getSuppressDialogs()) {
		return null;
	}

  LocalVariableHandlerIF handler = VariableAdmin.getInstance().getLocalVariableHandler();
  handler.setVariable(new StringVariable("ACTION", toAction.getName()));
  handler.setVariable(new StringVariable("QUALIFIED_ACTION", toAction.getQualifiedName()));
  String varName = "PASSWORD";
  handler.setVariable(new PasswordVariable(varName, ""));
  
  // Procedure Name
  VariableHandlerIF gh = variableAdmin.getVariableHandler("JUP.J2EE");
  // Adds the procedure name variables from the JUP.J2EE handler for use in the dialog.
  ProcedureNameSetup.getInstance(gh).setInVarHandler(handler);
  
  try {
        DialogIF dialog = dialogFactory.getPredefinedDialog(dialogName, handler, null);
        dialog.process();
		// A dialog that is closed without confirming counts as a cancel.
		if (!dialog.isConfirmed()) {
			throw new DialogCancelledException(dialog);
		}
		PasswordValue value = new PasswordValue(handler, varName);
		return value.toString();
  }
  catch (DialogCancelledException ex) {
  	throw ex;
  }
  catch (DiagException diagEx) {
      trc.error(getClass(), "Unable to process dialog {0}: {1}", dialogName, diagEx.getMessage());
      log.error(this.getClass(), diagEx);
      sendEmergencyDialog(diagEx);
	  return null;
  }
}

	/**
	 * Shows an emergency dialog.
	 * @param ex The exception
	 */
	public final void sendEmergencyDialog(Exception ex) {
		// Wraps the plain exception so that the DiagException variant can show it.
		sendEmergencyDialog(new JavaException(ex));
	}

	/**
	 * Shows an emergency dialog.
	 * @param diagEx The exception
	 */
	public final void sendEmergencyDialog(DiagException diagEx) {
    String dialogName = "EmergencyDialog";
    
	// With suppressed dialogs, the emergency is only logged.
	if (getSuppressDialogs()) {
		log.info(this.getClass(), "msg.ctrl.E010", dialogName);
		return;
	}

    String heading = "\nAn internal error has occured:\n\n";
    String infoText = heading + diagEx.getMessage();

  // If even the info dialog fails, the JVM exits with status 1. There is no further fallback.
  try {
        DialogIF dialog = dialogFactory.getInfoDialog(dialogName, infoText);
        dialog.process();
  }
  catch (DiagException e) {
  		///TODO: what is the right failure handling?
        System.exit(1);
  }
}

    /**
     * Shows the error dialog of a failed action.
     * @param action The failed action.
     * @param phase The phase which has caused the error, may be <code>null</code>.
     * @param error The error.
     * @param dataModel The data model, may be <code>null</code>.
     * @param variableHandler The variable handler with the configuration parameters, may be <code>null</code>.
     * @return <code>false</code> if the dialog could not be processed, <code>true</code> otherwise.
     */
    public final boolean showErrorDialog(ActionIF action,
                                         PhaseTypeIF phase,
                                         Throwable error,
                                         DataModelIF dataModel,
                                         VariableHandlerIF variableHandler) {
      
    String dialogName = "PhaseErrorMessage";
    
      try {
            // The data model is saved first, even for restart, cancel and exit requests, which
            // return below without any dialog.
            if (dataModel != null) {
                dataModel.save();
            }
            
            // Restart, cancel and exit requests count as handled. They report success without
            // showing the error dialog, writing a ticket or zipping logs.
            if (action != null &&
                action.hasException() &&
                action.getException() instanceof RestartRequestException) {
                return true;
            }

            if (action != null &&
                action.hasException() &&
                action.getException() instanceof DialogCancelledException) {
                return true;
            }

            if (action != null &&
                action.hasException() &&
                action.getException() instanceof ExitRequestException) {
                return true;
            }

      LocalVariableHandlerIF handler = VariableAdmin.getInstance().getLocalVariableHandler();
            // A null action or phase becomes an empty string in the dialog variables.
            handler.setVariable(new StringVariable("ACTION", action == null ? "" : action.getName()));
            handler.setVariable(new StringVariable("PHASE", phase == null ? "" : phase.getName()));
            handler.setVariable(new StringVariable("LOG_FILE", phase == null ? "" : phase.getPhaseLogFile().getAbsolutePath()));
            handler.setVariable(new StringVariable("SEARCH_TERMS", getSearchTermString(action, phase, error)));

            String errorText = getErrorText(action, error);
            handler.setVariable(new StringVariable("ERROR_TEXT", errorText));

            // hint
            String hintText = getHintText(dataModel, variableHandler);
            // A null hint means no low-space message. HAS_HINT is then false and HINT_TEXT is
            // empty.
            if (hintText != null) {
               	trc.warning(getClass(), hintText);
               	handler.setVariable(new BooleanVariable("HAS_HINT", Boolean.valueOf(true)));
               	handler.setVariable(new StringVariable("HINT_TEXT", hintText));
            }

            else  {
                handler.setVariable(new BooleanVariable("HAS_HINT", Boolean.valueOf(false)));
               	handler.setVariable(new StringVariable("HINT_TEXT", ""));
            }
            
            // The trouble ticket is written before the logs are zipped. Its copy in the log
            // directory is then included in errorReport.zip.
            String troubleTicket = writeTroubleTicketFile(handler, dataModel);
            handler.setVariable(new StringVariable("TROUBLE_TICKET", troubleTicket));
            
       		saveLogFiles(dataModel);
          // The error message is fired in every mode. Only the dialog itself depends on batch
          // mode. This reads the global setting, not suppressDialogs, so the dialog still appears
          // when suppression was only requested through the constructor.
          fireErrorMessage(phase, errorText, dialogName);
          if (!Settings.global.isBatchMode()) {
            DialogIF dialog = dialogFactory.getPredefinedDialog(dialogName, handler, null);
            dialog.process();
          }
            return true;
        }
        catch (DiagException diagEx) {
            trc.error(getClass(), "Unable to process dialog {0}: {1}", dialogName, diagEx.getMessage());
            log.error(this.getClass(), diagEx);
            sendEmergencyDialog(diagEx);
            return false;
        }
	}
  
  /**
   * Checks the free disk space of the checked directories.
   * The minimum free space limit is read from the variable MIN_FILESPACE_WARNING_LIMIT
   * (optionally with the suffix MB); otherwise 50 MB are used.
   * @param dataModel The data model, may be <code>null</code>
   * @param variableHandler The variable handler, may be <code>null</code>
   * @return the low disk space message of the checked directories
   */
  protected String getHintText(DataModelIF dataModel, VariableHandlerIF variableHandler){
    List<File> dirsToCheck = getSpaceCheckDirectories(dataModel);
    long minFreeSpaceLimitMB = DEFAULT_MIN_FREE_SPACE_LIMIT;
    if (variableHandler != null) {
      // The cast requires the variable to be a StringVariable. Any other variable type throws
      // ClassCastException here.
      StringVariable minFreeSpaceLimitVariable = 
        (StringVariable) variableHandler.getVariable(MIN_FREE_SPACE_LIMIT);
      if (minFreeSpaceLimitVariable != null) {
        String minSpaceLimitString = minFreeSpaceLimitVariable.getStringValue();
        // Only the exact suffixes "MB" and "mb" are removed, by cutting two characters. "100MB"
        // gives 100. "100 MB" becomes "100 ", which fails to parse and leaves the 50 MB default.
        if (minSpaceLimitString.endsWith(MEGABYTES_EXTENSION) || minSpaceLimitString.endsWith(MEGABYTES_EXTENSION.toLowerCase(Locale.ENGLISH))) {
          minSpaceLimitString = minSpaceLimitString.substring(0,minSpaceLimitString.length() - 2);
        }
        try {
          minFreeSpaceLimitMB = Long.parseLong(minSpaceLimitString);
        } catch (NumberFormatException e) {
          trc.catching(this.getClass(), e);
          trc.warning(this.getClass(),"Not valid configuration parameter value for "+MIN_FREE_SPACE_LIMIT+
                       ". Default value of "+DEFAULT_MIN_FREE_SPACE_LIMIT+"MB will ne used. ");
        }
      }
    }
    trc.info(this.getClass(),"Min file space limit of checked directories is {0}",String.valueOf(minFreeSpaceLimitMB));
    LowDiskSpaceChecker spaceChecker = new LowDiskSpaceChecker();
    DirectoryFreeSpaceList freespaceList = spaceChecker.checkDiskSpaces(dirsToCheck);
    return freespaceList.getLowDiskSpaceErrorMessage(minFreeSpaceLimitMB);
  }

  /**
   * Get the directories from the file system and the directories retrieved
   * from the data model which will be checked for free space.
   * @param dataModel The data model, may be <code>null</code>
   * @return the directories to check
   */
  protected List<File> getSpaceCheckDirectories(DataModelIF dataModel) {
    List<File> dirsToCheck = new ArrayList<File>();
   // add directories
    File toolRootDir = context.getFileSystem().getRootDir();
    // The tool root directory is always checked. The SID directory is added only if the data model
    // resolves it and it exists.
    dirsToCheck.add(toolRootDir);
    if (dataModel != null) {
      try {
        File sidDir = 
          (File) dataModel.getDescendantValue(SID_DIR_VARIABLE);
        if (sidDir != null && sidDir.exists()) {
          dirsToCheck.add(sidDir);
        }
      } catch (DataModelException e) {
        trc.catching(this.getClass(), e);
        trc.error(this.getClass(), e);
      }
    }
    
    return dirsToCheck;
  }
	
	protected abstract void fireErrorMessage(PhaseTypeIF phase, String errorText, String dialogName);

    /*
     * Packs the log, trace, parameter and variables directories, the server work
     * directory and the latest default trace into errorReport.zip in the log directory.
     */
    private void saveLogFiles(DataModelIF dataModel) {
        //return if we are not in Jup mode
        if(!Settings.global.getProgName().equals("SAPJup"))
            return;
        FileSystemIF fileSystem = context.getFileSystem();
        File zipFile = new File(fileSystem.getLogDir(), LOGS_ZIP_FILE_NAME);
        // An older report is removed so that each error produces a fresh archive.
        if (zipFile.exists())
            zipFile.delete();
        ZipFileHandler zipFileHandler = new ZipFileHandler(zipFile);
        zipFileHandler.setLogger(log);
         
        try {
            zipFileHandler.addZipFileDirectory(fileSystem.getLogDir());
            zipFileHandler.addZipFileDirectory(fileSystem.getTraceDir());
            zipFileHandler.addZipFileDirectory(fileSystem.getParamDir());
            zipFileHandler.addZipFileDirectory(fileSystem.getVariablesDir());
            if(dataModel != null) {
                try{
                    File workDirectory = (File)dataModel.getDescendantValue(WORK_DIR_VARIABLE);
                    if(workDirectory != null && workDirectory.exists()){
                        trc.info(this.getClass(),"Adding in zip file server logs from directory " +workDirectory.getAbsolutePath());
                        zipFileHandler.addZipFileDirectory(workDirectory);
                    }
                    File j2eeDir = (File)dataModel.getDescendantValue(J2EE_DIR_VARIABLE);
                    if(j2eeDir != null) {
                        File serverLogsDir = new File(j2eeDir,J2EE_LOG_DIR_PATH);
                        if(serverLogsDir.exists() && serverLogsDir.isDirectory()){
                            trc.info(this.getClass(),"Adding in zip file default trace from directory " +serverLogsDir.getAbsolutePath());
                            // Only the most recently modified file starting with defaultTrace is
                            // added, not the whole log directory.
                            zipFileHandler.addLastModifiedFile(serverLogsDir, DEFAULT_TRACE_PREFIX);
                        }
                    }
                } catch(DataModelException e) {
                    trc.error(this.getClass(),e);
                }
            }
            zipFileHandler.createZipFile();
        }
        catch (FileNotFoundException e) {
            trc.catching(this.getClass(), e);
        }
        catch (ZipFileCreateException e) {
            trc.catching(this.getClass(), e);
            trc.error(this.getClass(), e);
        }
    }

	/**
	 * Ask user to choose an action from a defined list.
	 * @param actionList List of actions the user can choose from
	 * @throws ActionExecutionException
	 * @throws ExitRequestException User requests to exit the current execution
	 */
	public abstract void askForActionSelection(ActionListIF actionList)
			throws ActionExecutionException, ExitRequestException;

	/**
	 * Show selection of previously selected actions. With the possibility to
	 * change options of actions from an existing selection.
	 * @param actionList list with the actions from the previous main pass run.
	 * @return <code>true</code> if the user wants to reselect actions; <code>false</code> otherwise
	 * @throws ActionExecutionException
	 */
	public abstract boolean askForActionReselection(ActionListIF actionList)
			throws ActionExecutionException;

  public abstract boolean showActionStatus(ActionListIF actionList, boolean finished);
	/**
	 * Show ignore password dialog.
	 * @return the entered password, or <code>null</code> if dialogs are suppressed,
	 *  in batch mode or if the dialog could not be processed
	 * @throws DialogCancelledException the user cancelled the dialog
	 */
	public final String askForIgnorePassword(ActionIF action)
	throws DialogCancelledException, DiagException {
    String dialogName = "IgnorePassword";
    
	// Without dialogs, the password is null.
	if (getSuppressDialogs() || isBatchMode()) {
		return null;
	}

    LocalVariableHandlerIF handler = VariableAdmin.getInstance().getLocalVariableHandler();
    handler.setVariable(new StringVariable("ACTION", action.getName()));

    String varName = "PASSWORD";
    handler.setVariable(new PasswordVariable(varName, ""));
  
    // Procedure Name
    VariableHandlerIF gh = variableAdmin.getVariableHandler("JUP.J2EE");
    ProcedureNameSetup.getInstance(gh).setInVarHandler(handler);
  
    try {
       	DialogIF dialog = dialogFactory.getPredefinedDialog(dialogName, handler, null);
    	dialog.process();
		// A dialog that is closed without confirming counts as a cancel.
		if (!dialog.isConfirmed()) {
			throw new DialogCancelledException(dialog);
		}
   		PasswordValue value = new PasswordValue(handler, varName);
		return value.toString();
	}
    catch (DialogCancelledException ex) {
		throw ex;
    }
    catch (DiagException diagEx) {
                trc.error(getClass(), "Unable to process dialog {0}: {1}", dialogName, diagEx.getMessage());
                log.error(this.getClass(), diagEx);
                sendEmergencyDialog(diagEx);
                return null;
    }
}

	/**
	 * Raise the starting event.
	 * @param action The action (unit/module) started
	 */
    public final StartingEvent raiseStartingEvent(ActionIF action) {
        try {
            String msg = StatusValue.STARTING.getStatusEventMessage() + " execution of " +
                getActionTypeStr(action) + ' ' + action.getName();
            // Returns null if the event cannot be raised. The matching finished event then gets a
            // null starting event.
            StartingEvent event = new StartingEvent(action, msg, 0, 0);
            eventListener.eventRaised(event);
            return event;
        }
        catch (DiagException diagEx) {
            trc.error(getClass(), "Unable to process dialog {0}: {1}", "ScrollDialog", diagEx.getMessage());
            return null;
        }
    }

	/**
	 * Raise the finished event.
	 * @param action The action (unit/module) finished
	 */
    public final void raiseFinishedEvent(ActionIF action, StartingEvent startingEvent) {
        try {
            String msg = StatusValue.FINISHED.getStatusEventMessage() + " execution of " +
                getActionTypeStr(action) + ' ' + action.getName();
            EventIF event = new FinishedEvent(startingEvent, msg);
                eventListener.eventRaised(event);
        }
    catch (DiagException diagEx) {
      trc.error(getClass(), "Unable to process dialog {0}: {1}", "ScrollDialog", diagEx.getMessage());
    }
          catch (NullPointerException nullEx) {
                // to prevent errors in reporting/trace if something is acting not in the well-defined way.
                trc.error(getClass(), "Unable to process dialog {0}: {1}", "ScrollDialog", nullEx.getClass().toString());
              }
    }
    
	/**
	 * Accessor for flag {@link #suppressDialogs}.
	 * @return <code>true</code> if dialogs are suppressed
	 */
	protected final boolean getSuppressDialogs() {
		return suppressDialogs;
	}

	protected final boolean isRestart() {
	  Settings settings = (Settings)AbstractSettings.global;
	  // This is a one-shot latch on static fields shared by every instance. The first call in a
	  // restart run sets both flags and returns true. Every later call in the same JVM returns
	  // false.
	  if (settings.isRestart() && !reselectionSkipped) {
		reselectionSkipped = true;
		skipAfterRestart = true;
		return true;
	  }
	  else
		return false;
    }

	protected final boolean skipAfterRestart() {
		return skipAfterRestart;
	}

	protected final void setSkipAfterRestart() {
		setSkipAfterRestart(true);
	}

	protected final void setSkipAfterRestart(boolean b) {
		skipAfterRestart = b;
	}
	
	/**
	 * Get the error relating to the given action and error.
	 * @param action The action being executed
	 * @param error The error
	 */
	protected final String getErrorText(ActionIF action, Throwable error) {
		// A module in check mode without an exception points to the Checks log file instead.
		if (error == null && action instanceof Module && ((Module)action).isCheckMode()) {
			File checksFile = new File(SapLoggingAdmin.getLogDir(),
									   SapLoggingAdmin.getCategoryName("Checks"));
			return "Please check " + checksFile.getAbsolutePath() + " for error messages.";
		}
		if (error == null) {
			return "There is no error information available.";
		}
		if (error instanceof DiagException) {
			return error.getMessage();
		}
		// Non-diagnostic errors are prefixed with Class.toString(). An IOException with message
		// "x" gives "class java.io.IOException: x".
		return error.getClass().toString() + ": " + error.getMessage();
	}
		
	/**
	 * Shows the welcome dialog.
	 */
	protected void showWelcomeDialog(ActionIF action, String dialogName, String title, String description, String text) {
    String programName = "SAPJup";
    String mainVersion = context.getMainVersion().getVersion().toString();
    String actionName = action != null ? action.getName() : "";
    String actionDescription = action != null ? action.getDescription() : "";

    // The dialog name is prefixed with the proper-cased action name. Action "deploy" gives
    // "DeployWelcomeDialog". A null action keeps the plain name.
    dialogName = toProperCase(actionName) + dialogName;

		if (getSuppressDialogs()) {
      		log.info(this.getClass(), "msg.ctrl.E010", dialogName);
      		return;
    	}

	    LocalVariableHandlerIF variableHandler = variableAdmin.getLocalVariableHandler();
    	variableHandler.addVariable(new StringVariable("PROGRAM_NAME", programName));
    	variableHandler.addVariable(new StringVariable("MAIN_VERSION", mainVersion));
		variableHandler.addVariable(new StringVariable("ACTION_NAME", actionName));
		variableHandler.addVariable(new StringVariable("ACTION_DESC", actionDescription));

    	try {
    		DialogIF dialog = null;
    		// If the predefined dialog cannot be created, a generic info dialog with the given
    		// title and texts is shown instead.
    		try {
    		    dialog = dialogFactory.getPredefinedDialog(dialogName, variableHandler, null);
    		}
            catch (DiagException diagEx) {
                trc.error(getClass(), "Unable to process dialog {0}: {1}", dialogName, diagEx.getMessage());
	    	}
	    	if (dialog == null)
           		dialog = dialogFactory.getInfoDialog(dialogName, title, description, text);
        	dialog.process();
    	}
    	catch (DiagException diagEx) {
        	trc.error(getClass(), "Unable to process dialog {0}: {1}", dialogName, diagEx.getMessage());
    	}
	}
	
	/**
	 * Returns a list of all search terms which are relevant for the error.
	 */
	protected List<String> getSearchTerms (ActionIF action, PhaseTypeIF phase, Throwable error) {
		// Order of terms: phase class, error class, error log message, the action and its parents,
		// then the procedure key terms.
		List<String> terms = new ArrayList<String>();

		if (phase != null)
			terms.add(phase.getClass().getName());
		if (error != null) {
			terms.add(error.getClass().getName());
			if (error instanceof DiagException) {
				DiagException diagEx = (DiagException)error;
				addSearchTerms(diagEx, terms);
			}
		}
		addSearchTerms(action, terms);
		
	    // Search Terms coming from common JUP.J2EE
	    VariableHandlerIF gh = variableAdmin.getVariableHandler("JUP.J2EE");
        terms.addAll(ProcedureNameSetup.getInstance(gh).getKeyTerms());
        
		return terms;
	}
	
	/**
	 * Write TroubleTicket file.
	 * @param variableHandler The variable handler with the values of substituted variables 
	 * 			used in the template.   
	 * @param dataModel the data model whose variables can be referenced in the
	 *  trouble ticket template
	 * @return the path of the written file, or an empty string if there is no template or writing failed
	 */
	protected final String writeTroubleTicketFile(LocalVariableHandlerIF variableHandler, DataModelIF dataModel) {
        try {
            File templateFile = new File(context.getFileSystem().getParamDir(), "TroubleTicket.txt");
            // Without a TroubleTicket.txt template in the parameter directory, no ticket is
            // written and the dialog shows an empty path.
            if (!templateFile.exists()) 
                return "";
            List lines = SFile.getUncommentedFileLines(templateFile);
            StringWriter b = new StringWriter();
            PrintWriter sout = new PrintWriter(b);
            Iterator it = lines.iterator();
            while (it.hasNext()) 
                sout.println(it.next());
            sout.close();
            // Variables are substituted in two passes, local variables first, then the data model.
            // If the second pass fails, the result of the first is kept.
            String content = MacroReader.substitute(b.toString(), new MacroHandler(variableHandler), false);
            try {
                if (dataModel != null)
                    content = MacroReader.substitute(content, new com.sap.sdt.tools.model.MacroHandler(dataModel), false);
            }
            catch (Throwable ex) {
                trc.catching(getClass(), ex);
            }
            File troubleTicketFile = new File(context.getFileSystem().getLogDir(), templateFile.getName());
            // The log directory copy is passed through getUniqueFile. The temp directory copy
            // below always replaces the file with the template's name.
            troubleTicketFile = SapLoggingAdmin.getUniqueFile(troubleTicketFile);
            writeToFile(troubleTicketFile, content);
            File tmpTroubleTicketFile = new File(context.getFileSystem().getTempDir(), templateFile.getName());
            writeToFile(tmpTroubleTicketFile, content);
            // The returned path is the copy in the log directory, not the temp copy.
            return troubleTicketFile.getAbsolutePath();
        }
        catch (Exception ex) {
            // Any failure yields an empty path, and the error dialog is still shown.
            trc.error(getClass(), new JavaException(ex));
            return "";
        }
	}

	private void writeToFile(File dstFile, String content)
	throws IOException {
        // Any existing file is deleted before writing. FileWriter uses the platform default
        // encoding.
        if (dstFile.exists())
            dstFile.delete();
        FileWriter out = null;
        try {
            out = new FileWriter(dstFile);
            out.write(content);
            out.flush();
        }
        finally {
            // Closed in finally so the file handle is released even if writing fails.
            if (out != null)
                out.close();
        }
	}
	
	/**
	 * Checks whether jumping is allowed for the given action based on the allow jump option of the settings.
	 * @param action The action to candidate for jumping
	 * @return true if the jump option is allowed
	 */
	protected final boolean isJumpOptionAllowed(ActionIF action) {
		AllowJumpOption option = ((Settings)Settings.global).getAllowJumpOption();
		// Jumping is allowed either always or once for an action with exactly this name.
		return option.isAlwaysEnabled() || option.isOnceEnabled(action.getName());
	}

	/**
	 * Checks whether ignoring the error and continuing with the next action is allowed for the current action.
	 * @param action The action to candidate for ignoring
	 * @return true if the ignore option is allowed
	 */
	protected final boolean isIgnoreOptionAllowed(ActionIF action) {
		// Ignoring is also offered for a non-ignorable action whenever jumping is allowed for it.
		return action.isIgnorable() || isJumpOptionAllowed(action);
	}

	/**
	 * Checks whether the init option is allowed for the current action.
	 * @param action The action to candidate for initializing
	 * @return true if the init option is allowed
	 */
	protected final boolean isInitOptionAllowed(ActionIF action) {
		// allowed only if the action has a sub status
		return !action.getSubStatus().isEmpty();
	}
	
	/**
	 * Sets the variables telling which options are allowed for the action.
	 * An option that is not allowed must be insensitive in the user interface.
	 * @param handler The handler receiving the variables
	 * @param action The action
	 * @param disableJumpOption if true, the jump option is not allowed
	 */
	protected final void setAllowedVariables(LocalVariableHandlerIF handler, ActionIF action, boolean disableJumpOption) {
	    boolean ignoreAllowed = true;
	    boolean jumpAllowed = true;
    	boolean initAllowed = true;
    	// Without filtering, all three options are allowed. disableJumpOption only takes effect
    	// when filterActionOptions is set.
    	if (filterActionOptions) {
	    	ignoreAllowed = isIgnoreOptionAllowed(action);
	    	jumpAllowed = isJumpOptionAllowed(action) && !disableJumpOption;
    		initAllowed = isInitOptionAllowed(action);
	    	trc.debug(getClass(), "ignoreAllowed=" + ignoreAllowed + ", " +
	    			  "jumpAllowed=" + jumpAllowed + ", " +
	    			  "initAllowed=" + initAllowed);
    	}
		handler.setVariable(new BooleanVariable(IGNORE_ALLOWED_VAR, Boolean.valueOf(ignoreAllowed)));
		handler.setVariable(new BooleanVariable(JUMP_ALLOWED_VAR, Boolean.valueOf(jumpAllowed)));
		handler.setVariable(new BooleanVariable(INIT_ALLOWED_VAR, Boolean.valueOf(initAllowed)));
	}

	/**
	 * Helper method for typestr.
	 **/
	private String getActionTypeStr(ActionIF action) {
	  // The result is always lower case. "MODUL" gives "module".
	  String typeStr = action.getTypeStr().toLowerCase(Locale.ENGLISH);
      if (typeStr.equals("modul")) typeStr = "Module";
      typeStr = typeStr.toLowerCase(Locale.ENGLISH);
	  return typeStr;
	}

	/**
	 * Helper method for conversion to proper case.
	 **/
	private String toProperCase(String s) {
		// "aBC" gives "Abc". A single character is upper-cased, and an empty string stays empty.
		if (s.length() > 1)
			return s.substring(0,1).toUpperCase(Locale.ENGLISH) + s.substring(1).toLowerCase(Locale.ENGLISH);
		else
			return s.toUpperCase(Locale.ENGLISH);
	}

	
	/**
	 * Set current status of the unit being pocessed.
	 * @param handler
	 */
    private void setUnitStatus(LocalVariableHandlerIF handler) {
    	VariableHandlerIF globalHandler = variableAdmin.getVariableHandler("JUP.J2EE");
		String val = null;
        // A missing or empty UNIT_PREPARE_STATUS is shown as "NOT_DEFINED". A non-String value
        // fails at the cast.
        if(globalHandler.getVariable("UNIT_PREPARE_STATUS") != null &&
			globalHandler.getVariable("UNIT_PREPARE_STATUS").getValue() != null){
			val = (String)globalHandler.getVariable("UNIT_PREPARE_STATUS").getValue();
            }
            if(val == null || val.length() == 0) {
                handler.setVariable(new StringVariable("UNIT_PREPARE_STATUS", "NOT_DEFINED"));
            }
            else {
                handler.setVariable(new StringVariable("UNIT_PREPARE_STATUS", val));
            }
		
	
	    // Procedure Name
	    ProcedureNameSetup.getInstance(globalHandler).setInVarHandler(handler);
    }
	
	/**
	 * Returns a string with the search terms, one per line.
	 */
	private String getSearchTermString(ActionIF action, PhaseTypeIF phase, Throwable error) {
		List<String> terms = getSearchTerms(action, phase, error);
		StringWriter writer = new StringWriter();
		PrintWriter result = new PrintWriter(writer);
		Iterator it = terms.iterator();
		while (it.hasNext()) {
			String term = (String)it.next();
			// Duplicates are found by a substring search over everything written so far, not by
			// equality. So a term that is contained in an earlier term is dropped as well: after
			// "PhaseTwo", the term "Phase" is skipped. Null terms are skipped.
			if (term != null && writer.getBuffer().indexOf(term) < 0) {
				result.println(term);
			}
		}
		return writer.toString();
	}

	/**
	 * Recursively adds the names of the action and its parents to the terms collection. 
	 */
	private void addSearchTerms(ActionIF action, List<String> terms) {
		if (action == null)
			return;
		// Adds the action first, then each parent up the chain.
		terms.add(action.getName());
		if (action.hasParentAction())
			addSearchTerms(action.getParentAction(), terms);
	}

	/**
	 * Adds all relevant search terms to the terms collection.
	 */
	private void addSearchTerms(DiagException diagEx, List<String> terms) {
		if (diagEx == null)
			return;
		if (diagEx.getLogMessage() != null)
			terms.add(diagEx.getLogMessage());
	}

	/**
	 * Returns the module if a module is in check mode.
	 * @param actionList The action list containing possibly a module in check mode.
	 * @return The module which is checked or <code>null</code> if there is no module in check mode. 
	 */
	protected Module getChecksModule(ActionListIF actionList) {
		Iterator<ActionIF> it = actionList.iterator(); 
		while (it.hasNext()) {
			// Every element is cast to Module. A non-Module element throws ClassCastException. The
			// first module in check mode is returned.
			Module action = (Module)it.next();
			if (action.isCheckMode())
				return action;
		}
		return null;
	}

	/**
	 * Returns <code>true</code> if we are running in batch mode, <code>false</code> otherwise.
	 * @return <code>true</code> in batch mode
	 */
	private boolean isBatchMode() {
		// Reads the global setting on every call, unlike the value captured in suppressDialogs.
		return Settings.global.isBatchMode();
	}
}
