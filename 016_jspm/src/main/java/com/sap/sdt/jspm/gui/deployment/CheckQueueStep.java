/*
 * Validates the deployment queue as one wizard step and fills the dialog variables and the dialog
 * name that the wizard shows next. prepareUI drives everything. Going back leaves the state alone.
 * Moving forward first resets the status variable, then either shows the earlier validation result
 * or the nothing-selected dialog, or runs the facade check and saves. The result sets the hasError
 * field, which decides whether the user may continue, which message variables are filled and which
 * dialog variant setProperUIName picks. Every output goes through the shared dialog variable
 * handler, so later setVariable calls with the same name replace earlier ones.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.jspm.deployment.DeploymentException;
import com.sap.sdt.jspm.deployment.deploy.DeployProcessProperties;
import com.sap.sdt.jspm.deployment.preparator.ValidationResult;
import com.sap.sdt.jspm.gui.wizard.model.WizardAction;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepException;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.ValidationStatus;
import com.sap.sdt.tools.event.StatusEvent;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.ucp.dialog.DialogCreateException;
import com.sap.sdt.util.diag.DevelopmentSupportRequiredException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.string.SString;
import com.sap.sdt.util.value.DialogLink;
import com.sap.sdt.util.value.table.ObjectTable;

public class CheckQueueStep extends DeploymentWizardStep {

  /* Source Version Info */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/CheckQueueStep.java#1 $";

  /* Constants */
  public static final String UI_NAME_CHECK_QUEUE_SP = "CheckQueue";
  public static final String UI_NAME_CHECK_QUEUE_STACK = "CheckQueueStack";
  public static final String UI_NAME_CHECK_QUEUE_FIX = "CheckQueuePatch";

  public static final String UI_NAME_CHECK_QUEUE_NEW_SC = "CheckQueueNewSC";
  public static final String UI_NAME_CHECK_QUEUE_BUSINESS_PACK = "CheckQueueBusinessPackages";
  public static final String UI_NAME_CHECK_QUEUE_JSPM = "CheckQueueJSPM";
  public static final String UI_NAME_CHECK_QUEUE_ROLLING_PATCH = "CheckQueueRollingPatch";
  public static final String UI_NAME_CHECK_QUEUE_ADDITIONAL_USAGES = "CheckQueueAdditionalUsages";
  public static final String UI_NAME_CHECK_QUEUE_ADDITIONAL_FE = "CheckQueueAdditionalFE";

  /* Error dialogs */
  public static final String UI_NAME_CHECK_QUEUE_ERROR_SP = "CheckQueueError";
  public static final String UI_NAME_CHECK_QUEUE_ERROR_FIX = "CheckQueueErrorPatch";
  public static final String UI_NAME_CHECK_QUEUE_ERROR_STACK = "CheckQueueErrorStack";

  public static final String UI_NAME_CHECK_QUEUE_ERROR_NEW_SC = "CheckQueueErrorNewSC";
  public static final String UI_NAME_CHECK_QUEUE_ERROR_BUSINESS_PACK =
      "CheckQueueErrorBusinessPackages";
  public static final String UI_NAME_CHECK_QUEUE_ERROR_JSPM = "CheckQueueErrorJSPM";
  public static final String UI_NAME_CHECK_QUEUE_ERROR_ROLLING_PATCH = "CheckQueueErrorRollingPatch";
  public static final String UI_NAME_CHECK_QUEUE_ERROR_ADDITIONAL_USAGES =
      "CheckQueueAdditionalUsagesError";
  public static final String UI_NAME_CHECK_QUEUE_ERROR_ADDITIONAL_FE =
      "CheckQueueAdditionalFEError";

  public static final String UI_NAME_CHECK_QUEUE_NOTHING_SELECTED = "CheckQueueNothing";
  public static final String UI_NAME_PREVIOUS_CHECK_QUEUE = "PreviousCheckQueueDetected";

  private static final String DEPLOYMENT_WIZARD_STEP_CHECK_QUEUE = "checkQueue";

  /**
   * Name of the dialog variable that holds the per-component validation table built by
   * createCheckQueueTable.
   */
  private static final String VALIDATION_TABLE_VARIABLE_NAME = "CHECK_QUEUE";
  /**
   * Written by both preparePreviousValidationDialog and setRestartMessage; on the normal path the
   * restart text is what stays.
   */
  public static final String CHECK_QUEUE_MESSAGE = "CHECK_QUEUE_MESSAGE";
  public static final String OVERALL_QUEUE_MESSAGES = "OVERALL_QUEUE_MESSAGES";
  public static final String CHECK_QUEUE_WARNING_MESSAGE = "CHECK_QUEUE_WARNING_MESSAGE";

  /**
   * prepareUI sets this to INFO on each forward entry, and setQueueWarningMessage raises it to
   * WARNING when the check reports status 2.
   */
  public static final String CHECK_QUEUE_STATUS = "CHECK_QUEUE_STATUS";
  public static final String CHECK_QUEUE_STATUS_WARNING = "WARNING";
  public static final String CHECK_QUEUE_STATUS_INFO = "INFO";

  /**
   * Order must match validationTableColumnClasses and the Object arrays added in
   * createCheckQueueTable, column by column: Long key, four Strings, then the DialogLink details.
   */
  private static String[] validationTableColumnNames = new String[] { "Key", "Name", "CurrentSP",
      "TargetSP", "Status", "Details" };

  private static Class<?>[] validationTableColumnClasses = new Class[] { Long.class, String.class,
      String.class, String.class, String.class, DialogLink.class };

  /**
   * Starts as true and is only recomputed after a real check in prepareUI; the early returns leave
   * the previous value in place.
   */
  private boolean hasError = true;

  public CheckQueueStep(DeploymentWizardStepParams params) {
    super(DEPLOYMENT_WIZARD_STEP_CHECK_QUEUE, params);
  }

  public void prepareUI(WizardAction action) throws WizardStepException {

    // Returning through BACK keeps the variables and dialog from the last forward visit instead of
    // validating again.
    if (action.equals(WizardAction.BACK)) {
      return;
    }

    // Reset on every forward entry so that a WARNING from an earlier check does not stick when the
    // new check reports no warning.
    VariableIF warnVar = new StringVariable(CheckQueueStep.CHECK_QUEUE_STATUS,
        CheckQueueStep.CHECK_QUEUE_STATUS_INFO);
    getDialogVariableHandler().setVariable(warnVar);

    DeploymentQueueIF deployQueue = this.getDeploymentWizardModel().getDeployQueue();

    // When the queue reports this flag, the step skips the facade check and shows the stored
    // validation state through preparePreviousValidationDialog.
    if (deployQueue.shouldPerformValidation()) {
      this.preparePreviousValidationDialog(deployQueue);
      return;
    }

    // createCheckQueueTable reads the length of this sequence, so a null sequence must be turned
    // away here; continuing is blocked because there is nothing to deploy.
    if (deployQueue.getDeploymentItemSequence() == null) {
      this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_NOTHING_SELECTED);
      setCanContinue(false);
      return;
    }

    // A failed status-line update is only logged, so it never stops the check itself.
    try {
      this.getDialogFactory().getEventListener().eventRaised(
          new StatusEvent(this, MessageProvider.getMessage("msg.jspm.gui.deployment.065")));
    } catch (DiagException statusLineE) {
      getLogger().error(this.getClass(), new JavaException(statusLineE));
    }

    ValidationResult validationRes = null;
    WizardStepException parentException = null;
    // The finally block saves the facade state whether or not checkQueue succeeded. If both fail,
    // the save error is added as a child of the check exception already being thrown. If only the
    // save fails, a separate exception with message 001 is thrown and the rest of the step is
    // skipped.
    try {
      validationRes = getDeploymentFacade().checkQueue(deployQueue);
    } catch (DeploymentException de) {
      parentException = new WizardStepException("msg.jspm.gui.deployment.003");
      parentException.addChild(de);
      throw parentException;
    } finally {
      try {
        getDeploymentFacade().save();
      } catch (DeploymentException de) {
        if (parentException == null) {
          parentException = new WizardStepException("msg.jspm.gui.deployment.001");
          parentException.addChild(de);
          throw parentException;
        } else
          parentException.addChild(de);
      }
    }

    DeployProcessProperties processProperties = getDeploymentFacade().getDeployProcessProperties(
        deployQueue);

    // status 1: error
    setHasError(validationRes.getStatus() == 1);
    setCanContinue(!hasError);

    if (hasError) {
      // Queue-level messages are joined with an HTML line break so the error dialog shows one
      // message per line.
      this.setQueueErrorMessages(deployQueue.getValidationMessages());
      this.setToError();
    }

    // status 2: warning
    if (validationRes.getStatus() == 2) {
      // Warning text is joined with plain newlines, unlike the "<br>" joining used for errors.
      this.setQueueWarningMessage(this.formatQueueMessages(deployQueue.getValidationMessages()));
    }

    // The table is built for errors, warnings and success alike, so each outcome shows the
    // per-component status.
    this.createCheckQueueTable(deployQueue);

    try {
      getDialogFactory().getEventListener().eventRaised(
          new StatusEvent(this, MessageProvider.getMessage("msg.jspm.gui.deployment.066")));
      // The closing status-line text differs depending on whether the queue still holds components
      // that are not yet deployed.
      if (deployQueue.hasUndeployedComponents()) {
        getDialogFactory().getEventListener().eventRaised(
            new StatusEvent(this, MessageProvider.getMessage("msg.jspm.gui.deployment.121")));
      } else {
        getDialogFactory().getEventListener().eventRaised(
            new StatusEvent(this, MessageProvider.getMessage("msg.jspm.gui.deployment.122")));
      }
    } catch (DiagException statusLineE) {
      getLogger().error(this.getClass(), new JavaException(statusLineE));
    }

    // Must come after setHasError, because the dialog choice reads hasError; it also overwrites
    // CHECK_QUEUE_MESSAGE with the restart text.
    this.setProperUIName(processProperties);
  }

  /**
   * Builds one row per deployment item in queue order. Row key is the 1-based position, name is
   * vendor and name joined by a slash, and the details column is a link to that item's own
   * validation messages. For example, the first item with vendor "v" and name "n" gives key 1 and
   * "v/n". The finished table replaces the CHECK_QUEUE variable.
   */
  private void createCheckQueueTable(DeploymentQueueIF deployQueue) throws WizardStepException {

    ObjectTable newTable = new ObjectTable(validationTableColumnNames, validationTableColumnClasses,
        1);
    DeploymentItemIF[] deploymentItems = deployQueue.getDeploymentItemSequence();
    DialogLinkCreationHelper dialogLinkCreator = new DialogLinkCreationHelper(this
        .getDialogFactory(), this.getDialogVariableHandler());
    // One button label is loaded once and reused for every row's details link.
    String buttonLabel = "";
    buttonLabel = MessageProvider.getMessage("msg.jspm.gui.deployment.017");
    for (int i = 0; i < deploymentItems.length; i++) {
      String name = deploymentItems[i].getComponent().getNewUnit().getName();
      String vendor = deploymentItems[i].getComponent().getNewUnit().getVendor();
      SDTDeliveryUnitIF currentSdu = deploymentItems[i].getComponent().getOldUnit();

      // An item with no old unit is being newly installed, so its current version cell stays empty
      // while the target version is still filled.
      String currentSP = currentSdu == null ? "" : VersionHelper.createVersionString(currentSdu,
          true, false);
      String targetSP = VersionHelper.createVersionString(deploymentItems[i].getComponent()
          .getNewUnit(), true, false);
      try {
        String status = deploymentItems[i].getValidationStatus().getDisplayName();
        String[] validationMessages = deploymentItems[i].getValidationMessages();
        DialogLink linkDetails = dialogLinkCreator.create(validationMessages, buttonLabel, true);
        newTable.add(new Object[] { Long.valueOf(i + 1), vendor + "/" + name, currentSP, targetSP,
            status, linkDetails, });
      } catch (DialogCreateException e) {
        // A link that cannot be created aborts the whole table, and the error names the component
        // that caused it; rows added before it are dropped because the variable is never set.
        WizardStepException newEx = new WizardStepException("msg.jspm.gui.deployment.018",
            new String[] { deploymentItems[i].getComponent().getNewUnit().getName() });
        newEx.addChild(e);
        throw newEx;
      }
    }

    VariableIF objTable = new ObjectTableVariable(VALIDATION_TABLE_VARIABLE_NAME, newTable);
    getDialogVariableHandler().setVariable(objTable);

  }

  /**
   * Prepares the UI informing the user that the queue contains already validated components. Sets
   * the <code>CHECK_QUEUE_MESSAGE</code> variable to the list of validation messages, creates the
   * validation information table from the queue components and sets the dialog to
   * <code>CheckQueueStep.UI_NAME_PREVIOUS_CHECK_QUEUE</code>.
   * 
   * @param deployQueue
   * @throws WizardStepException
   */
  private void preparePreviousValidationDialog(DeploymentQueueIF deployQueue)
      throws WizardStepException {
    this.createCheckQueueTable(deployQueue);
    String validationMessages[] = deployQueue.getValidationMessages();
    String validationMessage = "";
    // Null or empty entries are skipped and each kept message ends with a period, so {"a", "",
    // "b"} becomes "a.b."; a null array gives an empty message.
    for (int i = 0; validationMessages != null && i < validationMessages.length; i++) {
      if (validationMessages[i] == null || validationMessages[i].equals("")) continue;
      validationMessage += validationMessages[i] + ".";
    }
    VariableIF message = new StringVariable(CheckQueueStep.CHECK_QUEUE_MESSAGE, validationMessage);
    getDialogVariableHandler().setVariable(message);
    this.setDialogToShowVariable(CheckQueueStep.UI_NAME_PREVIOUS_CHECK_QUEUE);
  }

  /**
   * Nothing is read back from the dialog; all of this step's work happens in prepareUI.
   */
  public void processUI(WizardAction action) {

  }

  /**
   * Delegates to the protected getUiName, so a subclass that overrides getUiName changes the name
   * returned here.
   */
  public String getUI() {
    return getUiName();
  }

  /**
   * Read by setProperUIName to choose between the error and normal dialog variants.
   */
  protected boolean isHasError() {
    return hasError;
  }

  protected void setHasError(boolean error) {
    hasError = error;
  }

  protected String getUiName() {
    return CheckQueueStep.UI_NAME_CHECK_QUEUE_SP;
  }

  /**
   * Sets OVERALL_QUEUE_MESSAGES, which prepareUI fills only when the check reports an error.
   */
  private void setQueueErrorMessages(String[] messages) {
    String errorMsg = SString.toSeparatedString(messages, "<br>\n");
    VariableIF errorMsgVar = new StringVariable(CheckQueueStep.OVERALL_QUEUE_MESSAGES, errorMsg);
    getDialogVariableHandler().setVariable(errorMsgVar);
  }

  /**
   * Sets two variables together: the status flag that marks the dialog as a warning, and the text
   * to show with it.
   */
  private void setQueueWarningMessage(String message) {
    VariableIF warnVar = new StringVariable(CheckQueueStep.CHECK_QUEUE_STATUS,
        CheckQueueStep.CHECK_QUEUE_STATUS_WARNING);
    getDialogVariableHandler().setVariable(warnVar);
    VariableIF warnMsgVar = new StringVariable(CheckQueueStep.CHECK_QUEUE_WARNING_MESSAGE, message);
    getDialogVariableHandler().setVariable(warnMsgVar);
  }

  private String formatQueueMessages(String[] messages) {
    return SString.toSeparatedString(messages, "\n");
  }

  /**
   * Maps the model's inbox granularity to a pair of dialogs, picking the error one when hasError
   * is set. Values 2 and 6 both lead to the SP dialogs. For example, granularity 7 with an error
   * selects CheckQueueErrorJSPM. Any value outside 1 to 10 throws instead of leaving the previous
   * dialog in place. The restart message is set first so it is ready whichever dialog is chosen.
   */
  private void setProperUIName(DeployProcessProperties processProperties) {
    this.setRestartMessage(processProperties);
    // inbox granularity selects the dialog variant
    switch (this.getDeploymentWizardModel().getInboxGranularity()) {

    case 2:
      if (this.isHasError()) {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_ERROR_SP);
      } else {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_SP);
      }
      break;
    case 1:
      if (this.isHasError()) {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_ERROR_STACK);
      } else {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_STACK);
      }
      break;
    case 3:
      if (this.isHasError()) {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_ERROR_FIX);
      } else {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_FIX);
      }
      break;
    case 4:
      if (this.isHasError()) {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_ERROR_NEW_SC);
      } else {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_NEW_SC);
      }
      break;
    case 5:
      if (this.isHasError()) {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_ERROR_BUSINESS_PACK);
      } else {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_BUSINESS_PACK);
      }
      break;
    case 6:
      if (this.isHasError()) {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_ERROR_SP);
      } else {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_SP);
      }
      break;
    case 7:
      if (this.isHasError()) {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_ERROR_JSPM);
      } else {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_JSPM);
      }
      break;
    case 8:
      if (this.isHasError()) {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_ERROR_ROLLING_PATCH);
      } else {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_ROLLING_PATCH);
      }
      break;
    case 9:
      if (this.isHasError()) {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_ERROR_ADDITIONAL_USAGES);
      } else {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_ADDITIONAL_USAGES);
      }
      break;
    case 10:
      if (this.isHasError()) {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_ERROR_ADDITIONAL_FE);
      } else {
        this.setDialogToShowVariable(CheckQueueStep.UI_NAME_CHECK_QUEUE_ADDITIONAL_FE);
      }
      break;
    default:
      throw new DevelopmentSupportRequiredException("Unknown inbox granularity "
          + this.getDeploymentWizardModel().getInboxGranularity());
    }
  }

  private void setRestartMessage(DeployProcessProperties processProperties) {
    String deploymentMessage = "";
    // Three outcomes: no restart of any kind gives message 035, a Java server restart without a
    // system restart gives 036, and any system restart gives 037 with the system name filled in.
    if (!processProperties.isJavaServerRestart() && !processProperties.isSystemRestart()) {
      deploymentMessage = MessageProvider.getMessage("msg.jspm.gui.deployment.035");
    } else if (processProperties.isJavaServerRestart() && !processProperties.isSystemRestart()) {
      deploymentMessage = MessageProvider.getMessage("msg.jspm.gui.deployment.036");
    } else {
      // The system name is read from the J2EE data model only in this branch, because only message
      // 037 needs it.
      String sid = this.getDialogController().getPhaseContext().getJ2EEDataModel()
          .getRootJ2EEElement().getStandardSystem().getSapSystemName();
      deploymentMessage = MessageProvider.getMessage("msg.jspm.gui.deployment.037", new String[] {
          sid });
    }
    VariableIF message = new StringVariable(CheckQueueStep.CHECK_QUEUE_MESSAGE, deploymentMessage);
    getDialogVariableHandler().setVariable(message);
  }

  /**
   * Set the components validation status to UNKNOWN if not already UNKNOWN
   * 
   * @param deployQueue
   */
  private void initializeComponentsValidationStatus(DeploymentQueueIF deployQueue) {
    // Puts every item in the sequence back to UNKNOWN and writes only to items not already
    // UNKNOWN; a null sequence is allowed and changes nothing.
    DeploymentItemIF[] deploymentItems = deployQueue.getDeploymentItemSequence();
    for (int i = 0; deploymentItems != null && i < deploymentItems.length; i++) {
      if (deploymentItems[i].getValidationStatus() != ValidationStatus.UNKNOWN) {
        deploymentItems[i].setValidationStatus(ValidationStatus.UNKNOWN);
      }
    }
  }
}
