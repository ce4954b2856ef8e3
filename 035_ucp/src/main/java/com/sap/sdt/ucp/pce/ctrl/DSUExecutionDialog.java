package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.sapjup.rapi.msg.ConfirmationMessage;
import com.sap.sdt.sapjup.rapi.msg.ErrorMessage;
import com.sap.sdt.sapjup.rapi.msg.ExecuteModulesMessage;
import com.sap.sdt.sapjup.rapi.msg.ExitMessage;
import com.sap.sdt.sapjup.rapi.msg.ModuleElement;
import com.sap.sdt.sapjup.rapi.msg.ModuleListElement;
import com.sap.sdt.sapjup.rapi.msg.StatusMessage;
import com.sap.sdt.sapjup.rapi.msg.StatusValue;
import com.sap.sdt.tools.rec.StatusIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.ucp.communication.ConnectionException;
import com.sap.sdt.ucp.communication.JumpSharedInputCatalog;
import com.sap.sdt.ucp.communication.XmlMessageProcessor;
import com.sap.sdt.ucp.dialog.DialogFactoryProperties;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.build.ActionListIF;
import com.sap.sdt.ucp.pce.build.Module;
import com.sap.sdt.ucp.phases.PhaseTypeIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * This class represents the dialog handling
 * for the DSU Controller.
 */
public class DSUExecutionDialog extends AbstractExecutionDialog implements MsgIdConstants {
  // Trace initialization
  private static TracerIF trc = TracerAdmin.getTracer();
  /**
   * Sends status, exit and error messages to the request handler. It is built once, from the
   * dialog factory properties.
   */
  private final XmlMessageProcessor xmlMessageProcessor;

  /**
   * Constructor for DSUExecutionDialog
   *
   * @param context         Specifies the context object
   * @param suppressDialogs Specifies the suppress feature on the DSUExecutionDialog.
   */
  protected DSUExecutionDialog(ContextIF context, boolean suppressDialogs) {
    // The third argument is the one ExecutionDialog passes on as filterActionOptions, so action
    // options are filtered here.
    super(context, suppressDialogs, true);
    DialogFactoryProperties dialogProperties = (DialogFactoryProperties)dialogFactory.getFactoryProperties();
    // The shared input catalog property must be set before the processor below is built from these
    // properties.
    dialogProperties.setProperty("SharedInputCatalog", JumpSharedInputCatalog.class.getName());
    xmlMessageProcessor = new XmlMessageProcessor(dialogProperties, log);
  }

  @Override
  protected void showWelcomeDialog(ActionIF action, String dialogName, String title, String description, String text) {
    // No welcome message in DSUExecutionDialog
  }

  /**
   * Sends the current module status to the request handler and checks the modules
   * returned in the response. Returns false if one of them was aborted or ended with an error.
   * Skipped in restart mode.
   *
   * @param actionList Specifies the list of all actions for the Controller.
   * @exception ActionExecutionException Specifies an Exception occurs during execution.
   *
   * @return false, if a returned module has an abort or error status or in restart mode, otherwise true.
   */
  @Override
  public boolean askForActionReselection(ActionListIF actionList) throws ActionExecutionException {
    try {
      trc.entering(getClass(), "askForActionReselection");
      // In restart mode nothing is sent to the request handler. False means processing does not
      // continue after the restart.
      if (isRestart()) {
        trc.info(getClass(), "ask for action reselection skipped due to restart mode");
        return false;
      } else {
        // STARTING is reported first. The response decides which modules are checked.
        ExecuteModulesMessage message = sendReceiveStatusMessage(actionList, StatusValue.STARTING);
        Iterator<ModuleElement> moduleIter = message.getModules().iterator();
        boolean returnVal = true;
        while (moduleIter.hasNext()) {
          ModuleElement actionmodule = moduleIter.next();
          Module action = (Module)actionList.getAction(actionmodule.getName());
          // A module named in the response but missing from the action list is an error, not a
          // module to skip.
          if (action == null) {
            throw new ActionExecutionException("msg.ctrl.E024", new String[]{ actionmodule.getName() });
          }
          StatusIF actionStatus = action.getStatus();
          // Modules in check mode and modules the response marks REVOKE do not count. The first
          // other aborted or failed module stops the loop with false.
          if (!action.isCheckMode() && actionmodule.getModuleStatus() != StatusValue.REVOKE && (actionStatus.isAbort() || actionStatus.isError())) {
            trc.info(getClass(), "The status of the action {0} is {1}", action.getName(), (actionStatus.isAbort() ? "Abort" : "Error"));
            returnVal = false;
            break;
          }
        }
        trc.info(getClass(), "askForActionReselection returned: " + returnVal);
        return returnVal;
      }
    } catch (XMLException e) {
      throw new ActionExecutionException("msg.ctrl.E025", new String[] {  }, e);
    } catch (ConnectionException e) {
      throw new ActionExecutionException("msg.ctrl.E026", new String[] {  }, e);
    }
  }

  /**
   * Sets all modules to the selected state in the action list
   *
   * @param actionList Action list to set the modules to the selected state.
   */
  public void setAllModulesToSelected(ActionListIF actionList) {
    Module action;
    for (Iterator iter = actionList.iterator(); iter.hasNext(); ) {
      // Every entry is cast to Module, so the list may hold only modules.
      action = (Module)iter.next();
      actionList.setActionSelection(action.getName(), true);
    }
  }

  /*
   * @see com.sap.sdt.ucp.pce.ctrl.ExecutionDialogIF#askForActionSelection(com.sap.sdt.ucp.pce.build.ActionListIF)
   */
  @Override
  public void askForActionSelection(ActionListIF actionList) throws ActionExecutionException, ExitRequestException {
    // Default autorun set to false.
    askForActionSelection(actionList, false);
  }
  
  /**
   * Ask for a selection of the modules for execution.
   *
   * @param actionList Specifies the list of all actions for the Controller.
   * @exception ActionExecutionException Specifies an Exception occurs during execution.
   * @exception ExitRequestException Specifies that the actual processing should be quit.
   * @param autorun Specifies whether the autorun is to be performed.
   */
  public void askForActionSelection(ActionListIF actionList, boolean autorun) throws ActionExecutionException, ExitRequestException {
    trc.entering(getClass(), "askForActionSelection");
    // If Autorun being 'true' sets all the modules to the 'selected' state
    if (autorun) {
      setAllModulesToSelected(actionList);
      return;
    }
    try {
      // Calls sendReceiveStatusMessage for StatusValue = INITIAL
      ExecuteModulesMessage response = sendReceiveStatusMessage(actionList, StatusValue.INITIAL);
      // An exit reply is confirmed with an exit message before processing stops.
      if (response.getAction().isExit()) {
        log.info(getClass(), "msg.ctrl.0011");
        sendExitMessage();
        throw new ExitRequestException();
      }
      // Selects all the modules in the response message
      ModuleListElement modulesToSelect = response.getModules();
      Module action;
      int numberOfSelectedModules = 0;
      for (Iterator iter = actionList.iterator(); iter.hasNext(); ) {
        action = (Module)iter.next();
        // Clears the check error messages
        action.clearCheckErrors();
        if (modulesToSelect.hasModule(action.getName())) {
          numberOfSelectedModules++;
          // Sets the selection for the modules which are present in the Module list of the response
          actionList.setActionSelection(action.getName(), true);
          trc.info(getClass(), "Setting module" + action.getName() + " to selected. ");
          log.info(getClass(), "msg.ctrl.E013", new Object[] { "Module", action.getName(), Boolean.TRUE }); // selected
        } else {
          // If an action is not part of the response message
          // then sets the selection for the module to false
          action.setToNotSelected();
        }
      }
      // Every name in the response must match an action. For example, a response of 3 names where
      // only 2 match fails with 2 != 3, and so does an empty response.
      if (numberOfSelectedModules == 0 || numberOfSelectedModules != modulesToSelect.size()) {
        // If number of selected modules was equal to zero or
        // not equal to the number of modules in the list of modules to be selected.
        trc.error(getClass(), "Invalid number of selected modules {0} for module list {1}.", String.valueOf(numberOfSelectedModules), modulesToSelect.getModulesList());
        throw new ActionExecutionException("msg.ctrl.E027", new String[] { modulesToSelect.getModulesList() });
      }
    } catch (ExitRequestException e) {
      // Exit requests pass through unchanged.
      throw e;
    } catch (DiagException e) {
      // Any other DiagException is logged, shown in the emergency dialog and rethrown against the
      // parent action.
      log.error(getClass(), e);
      sendEmergencyDialog(e);
      throw new ActionExecutionException(actionList.getParentAction(), e);
    }
  }

  /*
   * Exits if a selected module was aborted or ended with an error; otherwise sends
   * the status of all modules and waits for the next request.
   * @return true, if the modules are to be reselected for execution, otherwise false.
   * @see com.sap.sdt.ucp.pce.ctrl.ExecutionDialogIF#showActionStatus(com.sap.sdt.ucp.pce.build.ActionListIF)
   */
  @Override
  public boolean showActionStatus(ActionListIF actionList, boolean autorun) {
    trc.entering(getClass(), "showActionStatus");
    // In autorun no status is sent and the run ends after one pass.
    if (autorun) {
      trc.info(getClass(), "Module is autorun. Exiting..");
      return false;
    }
    try {
      for (Iterator iter = actionList.iterator(); iter.hasNext(); ) {
        Module action = (Module)iter.next();
        StatusIF status = action.getStatus();
        // if action is selected and has an error state or is aborted that needs manual attention, then exit.
        if (action.isSelected() && (status.isAbort() || status.isError()) && !action.isCheckError()) {
          trc.error(getClass(), "User chosed to abort or error occured during execution of the module: {0}. Exiting", action.getName());
          sendExitMessage();
          return false;
        }
      }
      // else, send status to update the status based on executed phase and list of all modules
      ExecuteModulesMessage message = sendReceiveStatusMessage(actionList, StatusValue.READY);
      if (message.getAction().isExit()) {
        log.info(getClass(), "msg.ctrl.0011");
        sendExitMessage();
        return false;
      }
      trc.info(getClass(), "Received message to reselect modules for execution");
      return true;
    } catch (DiagException e) {
      // Communication failures end the rounds with false instead of propagating.
      trc.catching(getClass(), e);
      trc.error(getClass(), "Exception occured in communication with request handler", e);
      return false;
    }
  }

  /*
   * Send status message through XMLMessage processor
   */
  private ExecuteModulesMessage sendReceiveStatusMessage(ActionListIF actionList, StatusValue status) throws XMLException, ConnectionException {
    StatusMessage statusMessage = createStatusMessage(actionList, status);
    ExecuteModulesMessage response = xmlMessageProcessor.sendStatusMessage(statusMessage);
    trc.debug(getClass(), response.toStringMsg());
    return response;
  }

  /**
   * Sends an exit message through the XMLMessage processor.
   *
   * @return the confirmation received.
   */
  private ConfirmationMessage sendExitMessage() throws XMLException, ConnectionException {
    ConfirmationMessage response = xmlMessageProcessor.sendExitMessage(new ExitMessage());
    trc.debug(getClass(), response.toStringMsg());
    return response;
  }

  /*
   * Created the status message for module execution , update module with status and events
   */
  private StatusMessage createStatusMessage(ActionListIF actionList, StatusValue statusVal) {
    // Every module in the list is reported, selected or not.
    StatusMessage message = new StatusMessage(statusVal);
    Module action = null;
    Iterator iter = actionList.iterator();
    while (iter.hasNext()) {
      action = (Module)iter.next();
      StatusIF actionStatus = action.getStatus();
      message.addModule(action.getName(), toStatusValue(actionStatus), action.getFiredEvents());
      // Modules with check errors attach their manual actions to the message.
      if (action.hasCheckErrors()) {
        message.addManualActions(action.getManualActionList());
      }
    }
    return message;
  }

  /*
   * Maps the module status to the status value of the message.
   */
  private StatusValue toStatusValue(StatusIF status) {
    // Abort, and any other status that is neither ok nor initial, is reported as ERROR.
    return status.isOk() ? StatusValue.OK : status.isInit() ? StatusValue.INITIAL : StatusValue.ERROR;
  }

  /**
   * Sends error message to Request Handler with error description for the corresponding module.
   *
   * @param errorText
   * @param dialogName
   */
  @Override
  protected void fireErrorMessage(PhaseTypeIF phase, String errorText, String dialogName) {
    ErrorMessage errorMessage = new ErrorMessage(phase.getName(), dialogName, errorText);
    // Send failures are only traced, so reporting an error never raises a second one.
    try {
      xmlMessageProcessor.sendErrorMessage(errorMessage);
    } catch (DiagException e) {
      trc.catching(getClass(), e);
      trc.error(getClass(), e);
    }
  }
}
