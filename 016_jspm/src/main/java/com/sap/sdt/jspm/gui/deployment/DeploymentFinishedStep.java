/*
 * Final step of the deployment wizard: turns the finished deploy queue into dialog variables and
 * picks which finish dialog to show. prepareUI drives the whole flow. It first builds the
 * evaluation report, then on failure collects logs and a log-analyzer page, and selects the dialog
 * from inbox granularity, failure and a pending JSPM restart. It then joins the queue messages and
 * fills the per-item results table and the status line. Last, it records in the data model whether
 * a partial stack was deployed. Cancel and back are disabled, so the user cannot leave this step
 * by going backwards.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.jspm.gui.wizard.model.WizardAction;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepException;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.jspm.model.DeploymentSuspendStatus;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.tools.JSPMLogCollector;
import com.sap.sdt.jspm.tools.eval.EvaluationResultsIF;
import com.sap.sdt.jspm.tools.ticket.TroubleTicketCreator;
import com.sap.sdt.tools.event.StatusEvent;
import com.sap.sdt.tools.model.SaveException;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.ucp.dialog.DialogCreateException;
import com.sap.sdt.util.diag.DevelopmentSupportRequiredException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.value.DialogLink;
import com.sap.sdt.util.value.table.ObjectTable;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;

public class DeploymentFinishedStep extends DeploymentWizardStep {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/DeploymentFinishedStep.java#1 $";

  
  /**
   * Step identifier handed to the base wizard step constructor.
   */
  private static final String DEPLOYMENT_WIZARD_STEP_DEPLOYMENT_FINISH = "finish";
  /**
   * Dialog names chosen by setProperUIName; most granularities have a normal, a restart and an
   * error variant, while the additional UT and FE cases have no restart variant.
   */
  private static final String UI_NAME_FINISH_SP = "Finish";
  private static final String UI_NAME_FINISH_STACK = "FinishStack";
  private static final String UI_NAME_FINISH_FIX = "FinishPatch";
  private static final String UI_NAME_FINISH_NEW_SC = "FinishNewSC";
  private static final String UI_NAME_FINISH_BUSINESS_PACK = "FinishBusinessPackages";
  private static final String UI_NAME_FINISH_JSPM = "FinishJSPM";
  private static final String UI_NAME_FINISH_ROLLING_PATCH = "FinishRollingPatch";
  private static final String UI_NAME_FINISH_ADDITIONAL_UT = "FinishAdditionalUT";
  private static final String UI_NAME_FINISH_ADDITIONAL_FE = "FinishAdditionalFE";
  private static final String UI_NAME_FINISH_RESTART_SP = "FinishRestart";
  private static final String UI_NAME_FINISH_RESTART_STACK = "FinishRestartStack";
  private static final String UI_NAME_FINISH_RESTART_FIX = "FinishRestartPatch";
  private static final String UI_NAME_FINISH_RESTART_NEW_SC = "FinishRestartNewSC";
  private static final String UI_NAME_FINISH_RESTART_BUSINESS_PACK = "FinishRestartBusinessPackages";
  private static final String UI_NAME_FINISH_RESTART_JSPM = "FinishRestartJSPM";
  private static final String UI_NAME_FINISH_RESTART_ROLLING_PATCH = "FinishRestartRollingPatch";
  private static final String UI_NAME_FINISH_ERROR_SP = "FinishError";
  private static final String UI_NAME_FINISH_ERROR_FIX = "FinishErrorPatch";
  private static final String UI_NAME_FINISH_ERROR_STACK = "FinishErrorStack";
  private static final String UI_NAME_FINISH_ERROR_NEW_SC = "FinishErrorNewSC";
  private static final String UI_NAME_FINISH_ERROR_BUSINESS_PACK = "FinishErrorBusinessPackages";
  private static final String UI_NAME_FINISH_ERROR_JSPM = "FinishErrorJSPM";
  private static final String UI_NAME_FINISH_ERROR_ROLLING_PATCH = "FinishErrorRollingPatch";
  private static final String UI_NAME_FINISH_ERROR_ADDITIONAL_UT = "FinishErrorAdditionalUT";
  private static final String UI_NAME_FINISH_ERROR_ADDITIONAL_FE = "FinishErrorAdditionalFE";
  
  /**
   * Name of the dialog variable that carries the per-item results table built in prepareUI.
   */
  private static final String DEPLOY_TABLE_VARIABLE_NAME = "DEPLOY_QUEUE";
  
  /**
   * OVERALL_DEPLOY_MESSAGES holds the joined queue messages with <br> breaks, and
   * HAS_OVERALL_DEPLOY_MESSAGES is true only when that text is non-empty.
   */
  private static final String OVERALL_DEPLOY_MESSAGES = "OVERALL_DEPLOY_MESSAGES";
  private static final String HAS_OVERALL_DEPLOY_MESSAGES = "HAS_OVERALL_DEPLOY_MESSAGES";
  /**
   * Set by generateEvaluation; SHOW_EVALUATION_FILE is a string variable holding "true" or
   * "false", not a BooleanVariable.
   */
  private static final String SHOW_EVALUATION_FILE = "SHOW_EVALUATION_FILE";
  private static final String EVALUATION_FILE = "EVALUATION_FILE";
  private static final String EVALUATION_FILE_LOCATION = "EVALUATION_FILE_LOCATION";
  
  /**
   * Set by showLogAnalyzerResults, only on the failure path of prepareUI.
   */
  private static final String SHOW_LOG_ANALYZER_FILE = "SHOW_LOG_ANALYZER_FILE";
  private static final String LOG_ANALYZER_FILE = "LOG_ANALYZER_FILE";
  
  
  /**
   * Column order must match both deploymentTableColumnClasses and the Object[] rows added in
   * prepareUI: key, name, current SP, target SP, status, details link.
   */
  private static String[] deploymentTableColumnNames = 
    new String[] {
      "Key",
      "Name",
      "CurrentSP",
      "TargetSP",
      "Status",
      "Details"
  };
  
  /**
   * Index-aligned with deploymentTableColumnNames; the Key column holds a Long and the Details
   * column a DialogLink.
   */
  private static Class[] deploymentTableColumnClasses =
    new Class[] {
      Long.class,
      String.class,
      String.class,
      String.class,
      String.class,
      DialogLink.class
  };
  
  /**
   * Used for the partial-stack flag, for saving, and by the log collector and trouble ticket
   * creator on failure.
   */
  private JspmDataModelIF dataModel;
  
    public DeploymentFinishedStep(DeploymentWizardStepParams params, JspmDataModelIF dataModel) {
    super(DEPLOYMENT_WIZARD_STEP_DEPLOYMENT_FINISH, params);
    setCanCancel(false);
    setCanReverse(false);
    this.dataModel = dataModel;
  }



  /**
   * Disables cancel and back again after the base initialisation, matching the constructor.
   */
  @Override
  public void init() {
    super.init();
    
    setCanCancel(false);
    setCanReverse(false);
  }



  @Override
  public String getUI() {
    // Returns getUiName(), which subclasses can override; the variant dialog for the outcome is
    // set separately in prepareUI through setDialogToShowVariable.
    return getUiName();
  }



  /**
   * The evaluation is generated before the failure branch because its XML file is passed to the
   * log collector. It is shown only when the queue is not suspended for a JSPM restart; with a
   * restart pending, only the XML file is produced.
   */
  @Override
  public void prepareUI(WizardAction action) throws WizardStepException {
    /* generate Evaluation file if shown in the running instance. */
    File jspmEvalXML = generateEvaluation(!getDeploymentWizardModel().getDeployQueue().getDeploymentSuspendStatus().equals(DeploymentSuspendStatus.JSPM_RESTART));
    
    // On failure, messages are added to the queue here and in runLogCollector before
    // setOveralDeploymentMessage reads them, so they appear in the overall message text.
    if (DeploymentStatus.FAILED.equals(getDeploymentWizardModel().getDeployQueue().getDeploymentStatus())) {
      // add msg for no running engine
      if (!getDeploymentFacade().isJ2EEEngineRunning() && getDeploymentFacade().isJ2EEEngineStartFailed()) {
        // Added only when the engine is down because its start attempt failed, not merely because
        // it is stopped.
        String message = MessageProvider.getMessage("msg.jspm.gui.deployment.072");
        getDeploymentWizardModel().getDeployQueue().addDeploymentMessage(message);
      }
      
      // Stores the log-analyzer presentation file on the queue, which showLogAnalyzerResults reads
      // back two lines later, so this call must come first.
      runLogCollector(getDeploymentWizardModel().getDeployQueue(), jspmEvalXML);
      // Error has occurred
      setProperUIName(true, getDeploymentWizardModel().getDeployQueue().getDeploymentSuspendStatus().equals(DeploymentSuspendStatus.JSPM_RESTART));
      // A null file, for example when the trouble ticket produced no page, sets
      // SHOW_LOG_ANALYZER_FILE to "false".
      showLogAnalyzerResults(getDeploymentWizardModel().getDeployQueue().getLogAnalyzerHTMLPresentationFile());
    }
    else {
      // On success the log-analyzer variables are left untouched.
      setProperUIName(false, getDeploymentWizardModel().getDeployQueue().getDeploymentSuspendStatus().equals(DeploymentSuspendStatus.JSPM_RESTART));

    }
    
    setOveralDeploymentMessage(getDeploymentWizardModel().getDeployQueue().getDeploymentMessages());
      
    // Each item becomes one table row, in the queue's deployment sequence.
    DeploymentItemIF[] deploymentItems = getDeploymentWizardModel().getDeployQueue().getDeploymentItemSequence();
    ObjectTable newTable = new ObjectTable(deploymentTableColumnNames, deploymentTableColumnClasses, 1);
    DialogLinkCreationHelper dialogLinkCreator = new DialogLinkCreationHelper(getDialogFactory(), getDialogVariableHandler());
    // One shared label for every Details button in the table.
    String buttonLabel = "";
    buttonLabel = MessageProvider.getMessage("msg.jspm.gui.deployment.017");
    
    // The Key column is one-based: the third item in the sequence gets key 3.
    for(int i = 0; i < deploymentItems.length; i++) {
      SDTDeliveryUnitIF oldSdu = deploymentItems[i].getComponent().getOldUnit(); 
      // An empty current SP means the component had no old unit, that is, it is newly installed.
      String oldSP = oldSdu == null ? "" : VersionHelper.createVersionString(oldSdu, true, false);
      String targetSP = VersionHelper.createVersionString(deploymentItems[i].getComponent().getNewUnit(), true, false);
      try {
        String status = deploymentItems[i].getDeploymentStatus().getDisplayName();
        // Copied into a LinkedList because Arrays.asList returns a fixed-size list, and an element
        // is inserted at index 0 below.
        LinkedList deploymentMessages = new LinkedList(Arrays.asList(deploymentItems[i].getDeploymentMessages()));
        String fullName = deploymentItems[i].getComponent().getNewUnit().getFullComponentName();
        //add the name of the SDU as a first message
        deploymentMessages.add(0, MessageProvider.getMessage("msg.jspm.gui.deployment.125", new String[]{fullName}));
        // The details link shows the component name followed by that item's own messages.
        DialogLink linkDetails = dialogLinkCreator.create((String[])deploymentMessages.toArray(new String[0]), buttonLabel, true);
        newTable.add(new Object[]{new Long(i + 1), fullName, oldSP, targetSP, status, linkDetails });
      }
      catch( DialogCreateException e) {
        WizardStepException newEx = new WizardStepException("msg.jspm.gui.deployment.018", new String[]{deploymentItems[i].getComponent().getNewUnit().getName()} );
        newEx.addChild(e);
        throw newEx;
      }
    }
    
    // setVariable replaces any table left from an earlier preparation of this step.
    VariableIF objTable = new ObjectTableVariable(DEPLOY_TABLE_VARIABLE_NAME, newTable);
    getDialogVariableHandler().setVariable(objTable);

    // set status line
    try {
      // Failing to update the status line is only logged and does not stop the step.
      getDialogFactory().getEventListener().eventRaised(new StatusEvent(this, MessageProvider.getMessage("msg.jspm.gui.deployment.069")));
    }
    catch (DiagException statusLineE) {
      getLogger().error(getClass(), new JavaException(statusLineE));
    }

    // Runs last, after all dialog variables are set; a failed save surfaces as a
    // WizardStepException from prepareUI.
    managePersistedPartialStackSelection();
    
  }

  
  /**
   * Records in the data model whether a partial stack was deployed successfully.
   * @throws WizardStepException
   */
  private void managePersistedPartialStackSelection() throws WizardStepException {
    // With a partial stack selected, the flag is set to true and saved only when deployment did
    // not fail; after a failure the flag and the stored model stay unchanged. Without a selection,
    // the flag is always set to false and saved.
    if (dataModel.getJspmRootNode().getPartialStackSelection() != null) {
      if (!DeploymentStatus.FAILED.equals(getDeploymentWizardModel().getDeployQueue().getDeploymentStatus())) {
        getTracer().info(getClass(), "There was partial stack detected : {0} and JSPM was successfuly updated from it. Setting PartialStackDeploymentStatus to true in the dataModel.", dataModel.getJspmRootNode().getPartialStackSelection());
        dataModel.getJspmRootNode().setPartialStackDeploymentStatus(true);
        saveDataModel();
      }
    }
    else {
      getTracer().info(getClass(), "There wasn't partial stack detected, setting PartialStackDeploymentStatus to false in the dataModel.");
      dataModel.getJspmRootNode().setPartialStackDeploymentStatus(false);
      saveDataModel();
    }
  }

  
  /**
   * Wraps SaveException in a WizardStepException so the wizard reports it as a step error.
   */
  private void saveDataModel() throws WizardStepException {
    try {
      dataModel.save();
    }
    catch (SaveException e) {
      throw new WizardStepException("msg.jspm.gui.deployment.154", e);
    }
  }

  
  /**
   * Returns the evaluation XML file, or null. When the wizard model has no JSPM evaluation,
   * nothing is removed or set, including SHOW_EVALUATION_FILE. Otherwise the three evaluation
   * variables are cleared first, so values from an earlier pass do not remain. With showEvaluation
   * true, the file variables are set and the file is returned only if the results and their
   * presentation file are both non-null; if not, SHOW is "false" and null is returned. With
   * showEvaluation false, only the XML file is created and SHOW is "false".
   */
  private File generateEvaluation(boolean showEvaluation) {
    boolean willShowEvaluation = false;
    File jspmEvalXML = null;
    /* generate Evaluation file if shown in the running instance. */
    if (getDeploymentWizardModel().getJspmEvaluation() != null) {
      getDialogVariableHandler().removeVariable(SHOW_EVALUATION_FILE);
      getDialogVariableHandler().removeVariable(EVALUATION_FILE);
      getDialogVariableHandler().removeVariable(EVALUATION_FILE_LOCATION);
      if (showEvaluation) {
        EvaluationResultsIF evaluation =  
          getDeploymentWizardModel().getJspmEvaluation().createEvaluationResults(getDeploymentWizardModel().getDeployQueue());
          if (evaluation != null && evaluation.getPresentationFile() != null) {
            willShowEvaluation = true;
            getDialogVariableHandler().addVariable(new StringVariable(EVALUATION_FILE, evaluation.getPresentationFileHttpPath()));
            getDialogVariableHandler().addVariable(new StringVariable(EVALUATION_FILE_LOCATION, evaluation.getPresentationFileLocation()));
            jspmEvalXML = evaluation.getEvaluationFile();
          }
      }
      else {
        jspmEvalXML = getDeploymentWizardModel().getJspmEvaluation().createEvaluationXmlFile(getDeploymentWizardModel().getDeployQueue());
      }
      
      if (willShowEvaluation) {
        getDialogVariableHandler().addVariable(new StringVariable(SHOW_EVALUATION_FILE, "true"));
      } else {
        getDialogVariableHandler().addVariable(new StringVariable(SHOW_EVALUATION_FILE, "false"));
      }
    }
    return jspmEvalXML;
  }



  @Override
  public void processUI(WizardAction action) {
    if ( action.equals(DeploymentWizardAction.EXIT) ) {
      if ( getDeploymentWizardModel().getDeployQueue().getDeploymentSuspendStatus().equals(DeploymentSuspendStatus.JSPM_RESTART) ) {
      }
    }
    
  }
  
  
  /**
   * Default finish dialog name; protected so subclasses can supply another.
   */
  protected String getUiName() {
    return UI_NAME_FINISH_SP;
  }
  
  
  /**
   * Maps inbox granularity to a finish dialog, with error taking precedence over restart. For
   * example, granularity 3 with both flags set yields FinishErrorPatch. Granularities 2 and 6
   * share the SP dialogs, 9 and 10 ignore bNeedRestart, and any unlisted value throws
   * DevelopmentSupportRequiredException.
   */
  private void setProperUIName(boolean bError, boolean bNeedRestart) {
    switch(getDeploymentWizardModel().getInboxGranularity()) {
    case 1:
      if (bError) {
        setDialogToShowVariable( UI_NAME_FINISH_ERROR_STACK );
      }
      else if (bNeedRestart) {
        setDialogToShowVariable(UI_NAME_FINISH_RESTART_STACK);
      }
      else {
        setDialogToShowVariable( UI_NAME_FINISH_STACK);
      }
      break;
      
    case 2:
    case 6:
      if (bError) {
        setDialogToShowVariable(UI_NAME_FINISH_ERROR_SP);
      }
      else if (bNeedRestart) {
        setDialogToShowVariable( UI_NAME_FINISH_RESTART_SP);
      }
      else {
        setDialogToShowVariable(UI_NAME_FINISH_SP);
      }
      break;

    case 3:
      if (bError) {
        setDialogToShowVariable(UI_NAME_FINISH_ERROR_FIX);
      }
      else if (bNeedRestart) {
        setDialogToShowVariable( UI_NAME_FINISH_RESTART_FIX);
      }
      else {
        setDialogToShowVariable(UI_NAME_FINISH_FIX);
      }
      break;

    case 8:
      if (bError) {
        setDialogToShowVariable(UI_NAME_FINISH_ERROR_ROLLING_PATCH);
      }
      else if (bNeedRestart) {
        setDialogToShowVariable( UI_NAME_FINISH_RESTART_ROLLING_PATCH);
      }
      else {
        setDialogToShowVariable(UI_NAME_FINISH_ROLLING_PATCH);
      }
      break;

    case 10:
      if (bError) {
        setDialogToShowVariable(UI_NAME_FINISH_ERROR_ADDITIONAL_FE);
      }
      else {
        setDialogToShowVariable(UI_NAME_FINISH_ADDITIONAL_FE);
      }
      break;

    case 9:
      if (bError) {
        setDialogToShowVariable(UI_NAME_FINISH_ERROR_ADDITIONAL_UT);
      }
      else {
        setDialogToShowVariable(UI_NAME_FINISH_ADDITIONAL_UT);
      }
      break;
      
    case 4:
      if (bError) {
        setDialogToShowVariable(UI_NAME_FINISH_ERROR_NEW_SC);
      }
      else if (bNeedRestart) {
        setDialogToShowVariable( UI_NAME_FINISH_RESTART_NEW_SC);
      }
      else {
        setDialogToShowVariable(UI_NAME_FINISH_NEW_SC);
      }
      break;
      
    case 5:
      if (bError) {
        setDialogToShowVariable(UI_NAME_FINISH_ERROR_BUSINESS_PACK);
      }
      else if (bNeedRestart) {
        setDialogToShowVariable( UI_NAME_FINISH_RESTART_BUSINESS_PACK);
      }
      else {
        setDialogToShowVariable(UI_NAME_FINISH_BUSINESS_PACK);
      }
      break;
      
    case 7:
      if (bError) {
        setDialogToShowVariable(UI_NAME_FINISH_ERROR_JSPM);
      }
      else if (bNeedRestart) {
        setDialogToShowVariable( UI_NAME_FINISH_RESTART_JSPM);
      }
      else {
        setDialogToShowVariable(UI_NAME_FINISH_JSPM);
      }
      break;
      
    default:
      throw new DevelopmentSupportRequiredException("Unknown inbox granularity " + getDeploymentWizardModel().getInboxGranularity()); 
    }
  }

  /**
   * Null or empty input gives an empty string and HAS_OVERALL_DEPLOY_MESSAGES false. Each message,
   * including the last, is followed by a newline, and every newline becomes "\n<br>". So ["A","B"]
   * yields "A\n<br>B\n<br>", and newlines inside a message also get a <br>.
   */
  private void setOveralDeploymentMessage(String[] messages) {
    String errorMsg = "";
    
    int i;
    int l = messages != null ? messages.length : 0;
    for (i = 0; i < l; i++) {
      errorMsg += messages[i] + (i < l ? "\n" : ""); 
    }
    
    // append <br> after every "\n"
    errorMsg = errorMsg.replace("\n", "\n<br>");
    
    
    VariableIF errorMsgVar = new StringVariable(OVERALL_DEPLOY_MESSAGES, errorMsg); 
    getDialogVariableHandler().setVariable(errorMsgVar);

  
    getDialogVariableHandler().setVariable(new BooleanVariable(HAS_OVERALL_DEPLOY_MESSAGES, errorMsg.length() > 0));
  }

  
  /**
   * With a file, both variables are removed and re-added with the path and "true". With null, only
   * SHOW_LOG_ANALYZER_FILE is added, as "false".
   */
  private void showLogAnalyzerResults(String logAnalyzerPresentationFile) {
    if (logAnalyzerPresentationFile != null) {
      getDialogVariableHandler().removeVariable(SHOW_LOG_ANALYZER_FILE);
      getDialogVariableHandler().removeVariable(LOG_ANALYZER_FILE);
      getDialogVariableHandler().addVariable(new StringVariable(LOG_ANALYZER_FILE, logAnalyzerPresentationFile));
      getDialogVariableHandler().addVariable(new StringVariable(SHOW_LOG_ANALYZER_FILE, "true"));
      
    }
    else {
      getDialogVariableHandler().addVariable(new StringVariable(SHOW_LOG_ANALYZER_FILE, "false"));
    }
  }
  
  
  /**
   * The archive path is known before collectFiles runs, so the trouble ticket is created first and
   * points at the archive. The archive-path message goes to both the log and the queue, so it
   * appears in the overall messages. A DiagException is only logged; in that case the queue may
   * lack the archive message and the presentation file.
   */
  private void runLogCollector(DeploymentQueueIF queue, File jspmEvalXML) {
    
    try {
      JSPMLogCollector zip = new JSPMLogCollector(dataModel, getLogger());
      TroubleTicketCreator troubleTicket = new TroubleTicketCreator(dataModel, getLogger(), getTracer());
      troubleTicket.setJSPMLogsArchive(zip.getArchivePath());
      troubleTicket.setJSPMEvaluationXMLFile(jspmEvalXML);
      
      // Its result is stored on the queue only when non-null, leaving showLogAnalyzerResults to
      // report "false" otherwise.
      String presentationFile = troubleTicket.createTroubleTcketAndPresentationFile();
      
      zip.collectFiles();
      
      getLogger().warning(getClass(), "msg.jspm.gui.deployment.162", zip.getArchivePath());
      queue.addDeploymentMessage(MessageProvider.getMessage("msg.jspm.gui.deployment.162", new String[]{zip.getArchivePath()}));

      if (presentationFile != null) {
        queue.setLogAnalyzerHTMLPresentationFile(presentationFile);
        getLogger().info(getClass(), "msg.jspm.gui.deployment.163", troubleTicket.getOutputHTMLFile().getAbsolutePath());
      }
    }
    catch (DiagException e) {
      getLogger().error(getClass(), e);
    }
  }

}
