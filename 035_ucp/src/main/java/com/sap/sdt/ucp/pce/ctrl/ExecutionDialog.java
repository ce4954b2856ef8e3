package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.tools.rec.StatusIF;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.dialog.DialogException;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.dialog.DialogIF;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.build.ActionListIF;
import com.sap.sdt.ucp.pce.build.Module;
import com.sap.sdt.ucp.phases.PhaseTypeIF;
import com.sap.sdt.ucp.tools.ProcedureNameSetup;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.ObjectTableRowIF;

import java.text.DecimalFormat;
import java.util.Iterator;

/**
 * Interactive execution dialog built on predefined dialogs. With suppressed dialogs it falls back
 * to default selections and requests no further rounds.
 */
public class ExecutionDialog extends AbstractExecutionDialog {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ExecutionDialog.java#1 $";

  /**
   * Constructor for ExecutionDialog
   *
   * @param context Specifies the context object for ExecutionDialog.
   * @param suppressDialogs Specifies the suppress feature on the ExecutionDialog.
   */
  public ExecutionDialog(ContextIF context,
                         boolean suppressDialogs) {
    // Action options are not filtered by default.
    this(context, suppressDialogs, false);
  }

  /**
   * Constructor for ExecutionDialog
   *
   * @param context Specifies the context object for ExecutionDialog.
   * @param suppressDialogs Specifies the suppress feature on the ExecutionDialog.
   * @param filterActionOptions If the session has to be ignored or not.
   */
  public ExecutionDialog(ContextIF context,
                         boolean suppressDialogs,
                         boolean filterActionOptions) {
    super(context, suppressDialogs, filterActionOptions);
  }

  /**
   * Returns true, if after a re-start the processing should continue.
   *
   * @param actionList Specifies the list of all actions for the Controller.
   * @exception ActionExecutionException Specifies an Exception occurs during execution.
   *
   * @return If false, do not continue further.
   */
  @Override
  public boolean askForActionReselection(ActionListIF actionList) throws ActionExecutionException {
    String name = "ReselectDialog";
    // A suppressed dialog is logged as answered with false, so a restart never continues
    // unattended.
    if (getSuppressDialogs()) {
      log.info(getClass(), "msg.ctrl.E010", name);
      log.info(getClass(), "msg.ctrl.E012", Boolean.FALSE);
      return false;
    } else {
      if (isRestart()) {
        trc.info(getClass(), "Dialog " + name + " skipped due to restart mode");
        return false;
      } else {
        ActionIF parent = actionList.getParentAction();
        LocalVariableHandlerIF handler = variableAdmin.getLocalVariableHandler(name);
        handler.addVariable(new StringVariable("ACTION", parent.getName()));
        // The answer comes back through RESELECT, and false is its default.
        handler.addVariable(new BooleanVariable("RESTART", Boolean.TRUE));
        handler.addVariable(new BooleanVariable("RESELECT", Boolean.FALSE));
        trc.info(getClass(), "Asking for module reselection for {0} {1}", parent.getTypeStr(), parent.getName());
        VariableHandlerIF gh = variableAdmin.getVariableHandler("JUP.J2EE");
        // Makes the procedure name values of the JUP.J2EE handler available in the local dialog
        // handler.
        ProcedureNameSetup.getInstance(gh).setInVarHandler(handler);
        try {
          DialogIF dialog = dialogFactory.getPredefinedDialog(name, handler, null);
          dialog.process();
          // The answer is read from the handler after the dialog ran.
          BooleanVariable reselect = new BooleanVariable(handler, "RESELECT");
          log.info(getClass(), "msg.ctrl.E012", reselect.getBooleanValue());
          return reselect.isTrue();
        } catch (DiagException e) {
          trc.error(getClass(), "Caught {0}: {1}", e.getClass().getName(), e.getMessage());
          log.error(getClass(), e);
          sendEmergencyDialog(e);
          throw new ActionExecutionException(parent, e);
        }
      }
    }
  }

  /**
   * Set selection based on module table specification.
   *
   * @param modules The required modules to be executed.
   * @param actionList Specifies the list of all actions for the Controller.
   */
  private void selectDefaultModuleExecution(ObjectTable modules,
                                            ActionListIF actionList) {
    ObjectTable.ObjectRowIterator rowIt = modules.objectRowIterator();
    while (rowIt.hasNext()) {
      ObjectTableRowIF row = rowIt.next();
      String actionName = row.getString("Module");
      Boolean selection = row.getBoolean("Selection");
      actionList.setActionSelection(actionName, selection);
      log.info(getClass(), "msg.ctrl.E013", new Object[] { "Module", actionName, selection });
    }
  }

  /**
   * Ask for a selection of the actions to be performed for a phase.
   *
   * @param actionList Specifies the list of all actions for the Controller.
   * @param autorun Not used by this dialog.
   * @exception ActionExecutionException Specifies an Exception occurs during execution.
   * @exception ExitRequestException Specifies that the actual processing should be quit.
   */
  public void askForActionSelection(ActionListIF actionList, boolean autorun) throws ActionExecutionException, ExitRequestException{
    // The autorun flag is ignored. Selection always goes through the dialog path.
    ExecutionDialog.this.askForActionSelection(actionList);
  }

  /**
   * Ask for a selection of the actions to be performed for a phase.
   *
   * @param actionList Specifies the list of all actions for the Controller.
   * @exception ActionExecutionException Specifies an Exception occurs during execution.
   * @exception ExitRequestException Specifies that the actual processing should be quit.
   */
  @Override
  public void askForActionSelection(ActionListIF actionList) throws ActionExecutionException, ExitRequestException {
    String name = "SelectModulDialog";
    ActionIF parent = actionList.getParentAction();
    LocalVariableHandlerIF handler = variableAdmin.getLocalVariableHandler(name);
    handler.setVariable(new StringVariable("UNIT", parent.getName()));
    // The table carries the default selection worked out by getModuleTable.
    ObjectTable modules = getModuleTable(actionList, true);
    handler.setVariable(new ObjectTableVariable("MODULES", modules));
    VariableHandlerIF gh = variableAdmin.getVariableHandler("JUP.J2EE");
    ProcedureNameSetup.getInstance(gh).setInVarHandler(handler);
    if (getSuppressDialogs()) {
      // With suppressed dialogs the default selection of the table is applied without asking.
      selectDefaultModuleExecution(modules, actionList);
      log.info(getClass(), "msg.ctrl.E010", name);
      return;
    }
    try {
      trc.info(getClass(), "Asking for actions to be selected for {0} {1}", parent.getTypeStr(), parent.getName());
      DialogExecutor dialogExecutor = new DialogExecutor(name, dialogFactory, log, handler);
      // The predecessor rules of checkModuleTable are applied to the table the dialog returns.
      ValidatorIF validator = new ModuleSelectionValidator("ModuleTable", actionList);
      dialogExecutor.execute(validator);
      String button = handler.getVariable("BUTTON").getValue().toString();
      // Both the Exit button and a cancelled dialog become ExitRequestException. Other dialog
      // failures are reported and wrapped.
      if ("Exit".equals(button)) {
        throw new ExitRequestException();
      }
      modules = (ObjectTable)handler.getVariable("MODULES").getValue();
    } catch (DialogCancelledException e) {
      throw new ExitRequestException();
    } catch (DialogException e) {
      trc.error(getClass(), "Caught {0}: {1}", e.getClass().getName(), e.getMessage());
      log.error(getClass(), e);
      sendEmergencyDialog(e);
      throw new ActionExecutionException(parent, e);
    }    
    modules = (ObjectTable)handler.getVariable("MODULES").getValue();
    // Both true and false are written back, so deselected modules are cleared as well.
    selectDefaultModuleExecution(modules, actionList);
  }

  /**
   * Shows the status of a module.
   * 
   * @param actionList Specifies the list of all actions for the Controller.
   * @param autorun Specifies whether the autorun is to be performed.
   * @return true, if the user wants to execute another phase, otherwise false.
   */
  @Override
  public boolean showActionStatus(ActionListIF actionList, boolean autorun) {
    String name = "ModulStatusDialog";
    // With suppressed dialogs no further round is requested.
    if (getSuppressDialogs()) {
      log.info(getClass(), "msg.ctrl.E010", name);
      return false;
    }
    LocalVariableHandlerIF handler = variableAdmin.getLocalVariableHandler(name);
    handler.setVariable(new StringVariable("STATUS", mapStatus(actionList.getListStatus())));
    boolean hasAccuLog = false;
    Module checksModule = getChecksModule(actionList);
    // CHECKLOG stays "false" when there is no checks module.
    if (checksModule != null) {
      hasAccuLog = checksModule.hasAccuLog();
    }
    handler.setVariable(new StringVariable("CHECKLOG", Boolean.toString(hasAccuLog)));
    handler.setVariable(new StringVariable("ROOTDIR", context.getFileSystem().getRootDir().getAbsolutePath()));
    handler.setVariable(new StringVariable("UNIT", actionList.getParentAction().getName()));
    ObjectTable modules = getModuleTable(actionList, false);
    handler.setVariable(new ObjectTableVariable("MODULES", modules));
    // select defaults to false, so another round is requested only if the dialog sets it.
    handler.setVariable(new BooleanVariable("select", Boolean.FALSE));
    handler.setVariable(new BooleanVariable("exit", Boolean.TRUE));
    VariableHandlerIF gh = variableAdmin.getVariableHandler("JUP.J2EE");
    ProcedureNameSetup.getInstance(gh).setInVarHandler(handler);
    try {
      DialogIF dialog = dialogFactory.getPredefinedDialog(name, handler, null);
      dialog.process();
      BooleanVariable select = new BooleanVariable(handler, "select");
      return select.isTrue();
    } catch (DiagException e) {
      // Dialog failures end the status rounds instead of propagating.
      sendEmergencyDialog(e);
      return false;
    }
  }
  /**
   * Creates the data of the module table.
   *
   * @param actionList Specifies the list of all actions for the Controller.
   * @param setDefault If true, the default selection is applied.
   * @return The data of the object table.
   */
  private ObjectTable getModuleTable(ActionListIF actionList, boolean setDefault) {
    String[] colNames = {
      "Number",
      "Module",
      "Description",
      "Mandatory",
      "Status",
      "Selection"
    };
    Class[] colTypes = {
      String.class,
      String.class,
      String.class,
      String.class,
      String.class,
      Boolean.class
    };
    ObjectTable modules = new ObjectTable(colNames, colTypes, 1);
    boolean selectAll = true;
    ActionIF action;
    Boolean selection;
    int moduleNumber = 0;
    // Row numbers start at zero and are padded to four digits, e.g. 7 becomes "0007".
    DecimalFormat df = new DecimalFormat("0000");
    for (Iterator iter = actionList.iterator(); iter.hasNext(); ) {
      action = (ActionIF)iter.next();
      selection = action.isSelected();
      if (setDefault) {
        // Mandatory modules that already succeeded are deselected. Any module that is already
        // selected or past its initial state rules out the select-all default.
        if (action.isMandatory() && action.getStatus().isOk()) {
          selection = Boolean.FALSE;
          selectAll = false;
        } else if (action.isSelected() || !action.getStatus().isInit()) {
          selectAll = false;
        }
      }
      ObjectTableRowIF row = modules.getObjectRow();
      row.set(0, df.format(moduleNumber++));
      row.set(1, action.getName());
      row.set(2, action.getDescription());
      row.set(3, action.isMandatory() ? "yes" : "no");
      row.set(4, mapStatus(action.getStatus()));
      row.set(5, selection);
      modules.add(row);
    }
    // Everything is selected only when no module was selected and all were initial. For example, 3
    // initial, unselected modules all become selected.
    if (setDefault && selectAll) {
      modules = changeModuleTableSelection(modules, Boolean.TRUE);
    }
    return modules;
  }

  /**
   * Map the module status to a string.
   */
  private String mapStatus(StatusIF status) {
    // Abort, and any other status that is neither ok nor initial, is shown as error.
    return status.isOk() ? "succeeded" : status.isInit() ? "initial" : "error";
  }

  /**
   * Change the selection field value for all rows.
   */
  private ObjectTable changeModuleTableSelection(ObjectTable modules,
                                                 Boolean value) {
    ObjectTable.ObjectRowIterator rowIt = modules.objectRowIterator();
    while (rowIt.hasNext()) {
      ObjectTableRowIF row = rowIt.next();
      row.set("Selection", value);
      // Each changed row is written back to the table.
      modules.change(row);
    }
    return modules;
  }

  /**
   * Checks the content of the module table, if only 
   * predecessors are selected.
   *
   * @param modules The required modules to be executed.
   */
  private void checkModuleTable(ObjectTable modules,
                                ActionListIF actionList) throws ModuleSelectionException {
    // Violations of all selected modules are collected, so every one is reported at once.
    ModuleSelectionException mex = new ModuleSelectionException();
    boolean errorDetected = false;
    ObjectTable.ObjectRowIterator rowIt = modules.objectRowIterator();
    while (rowIt.hasNext()) {
      ObjectTableRowIF row = rowIt.next();
      Boolean selection = row.getBoolean("Selection");
      if (selection.booleanValue()) {
        String actionName = row.getString("Module");
        ActionIF module = actionList.getAction(actionName);
        try {
          checkModuleSelection(actionList, module, modules);
        } catch (DiagException e) {
          errorDetected = true;
          mex.addChild(e);
        }
      }
    }
    if (errorDetected) {
      log.error(getClass(), mex);
      throw mex;
    }
  }

  /**
   * Checks the selection of the module, if only 
   * predecessors are selected.
   *
   * @param actionList Specifies the list of all modules.
   * @param action The required module to be executed.
   * @param modules The required modules to be executed.
   */
  private void checkModuleSelection(ActionListIF actionList,
                                    ActionIF action,
                                    ObjectTable modules) throws ModuleSelectionException {
    ModuleSelectionException mex = new ModuleSelectionException(action.getDescription());
    boolean errorDetected = false;
    for (Iterator iter = action.getPredecessors(); iter.hasNext(); ) {
      ActionIF pred = (ActionIF)iter.next();
      ObjectTableRowIF predRow = getModuleRow(modules, pred.getName());
      // Predecessors that are not listed in the table are not checked.
      if (predRow == null) {
        continue;
      }
      Boolean predSelection = predRow.getBoolean("Selection");
      ActionIF predAction = actionList.getAction(pred.getName());
      // An ignored predecessor counts as finished.
      boolean predStatusOk = (predAction.isIgnored() ? true : predAction.isFinishedOk());
      // A selected module is rejected when a predecessor has neither finished ok nor is selected
      // itself. For example, selecting B after an unfinished A requires A to be selected too.
      if (!predStatusOk && !predSelection.booleanValue()) {
        errorDetected = true;
        mex.addChild(new ModuleSelectionException(action.getDescription(), pred.getDescription()));
      }
    }
    if (errorDetected) {
      throw mex;
    }
  }

  /**
   * Find the module row based on the module name.
   */
  private ObjectTableRowIF getModuleRow(ObjectTable modules,
                                        String moduleName) {
    ObjectTable.ObjectRowIterator rowIt = modules.objectRowIterator();
    while (rowIt.hasNext()) {
      ObjectTableRowIF row = rowIt.next();
      String name = row.getString("Module");
      // The first row with the name wins. Null is returned when no row matches.
      if (moduleName.equals(name)) {
        return row;
      }
    }
    return null;
  }

  /**
   * Dialog Validator to check the module selection.
   */
  protected class ModuleSelectionValidator extends AbstractValidator {
    // action list with all modules
    private ActionListIF actionList;

    /**
     * Constructor.
     * @param dialogName Specifies the name of the Dialog.
     * @param actionList Specifies the actions list.
     */
    public ModuleSelectionValidator(String dialogName,
                                    ActionListIF actionList) {
      super(dialogName);
      this.actionList = actionList;
      setAppliesTo(dialogName);
    }

    /**
     * Method to validate the modules given in the given ObjectTable
     * using the given actions list.
     */
    public boolean validate(Object value) throws ValidationFailureException {
      ObjectTable modules = (ObjectTable)value;
      try {
        checkModuleTable(modules, actionList);
        return true;
      } catch (ModuleSelectionException e) {
        // The exception text becomes the dialog error message, and false rejects the input.
        setErrorMessage(e.getMessage());
        return false;
      }
    }
  }

  /**
   * No error messages are sent by this dialog.
   */
  @Override
  protected void fireErrorMessage(PhaseTypeIF phase,
	      String errorText,
	      String dialogName) {
	  //No op
  }
}
