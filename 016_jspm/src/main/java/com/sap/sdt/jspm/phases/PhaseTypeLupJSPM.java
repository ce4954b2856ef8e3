/*
 * Runs JSPM unattended in live-update mode, following the interactive phase but driving an
 * UnattendedController whose StatisticsController carries recording and evaluation. After the key
 * phrase variable is saved and the root node is marked live update, the controller is built,
 * recording is prepared on its statistics controller, and a JspmEvaluation plus the session
 * information are attached before the controller executes. Any exception from the run is marked on
 * the use-case unit, triggers log collection and is rethrown wrapped in a JavaException. The
 * finally block finalizes the recorder only when the run succeeded and the statistics controller
 * allows it, and closes it otherwise.
 */
package com.sap.sdt.jspm.phases;

import com.sap.sdt.j2ee.phases.AbstractJ2eePhaseType;
import com.sap.sdt.jspm.JspmPhaseContextIF;
import com.sap.sdt.jspm.admin.JspmPceContextInfoIF;
import com.sap.sdt.jspm.tools.JSPMLogCollector;
import com.sap.sdt.jspm.tools.eval.JspmEvaluation;
import com.sap.sdt.jspm.tools.eval.JspmEvaluationIF;
import com.sap.sdt.jspm.tools.eval.StatisticsController;
import com.sap.sdt.jspm.tools.rec.JspmRecordingHelper;
import com.sap.sdt.jspm.tools.rec.UseCaseUnit;
import com.sap.sdt.jspm.trace.JspmMessageLogger;
import com.sap.sdt.jspm.unattended.UnattendedController;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

public class PhaseTypeLupJSPM extends AbstractJ2eePhaseType implements MsgIdConstants{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/phases/PhaseTypeLupJSPM.java#1 $";

  private final static String SECURE_STORE_KEY_PHRASE_VAR   = "/J2EE/KeyPhrase";
  private final static String SECURE_STORE_KEY_PHRASE_VALUE = "<KEY_PHRASE>";
  
  private static final String MAIN_USE_CASE_UNIT = "LiveUpdate";
  
  private UseCaseUnit mainUseCaseUnit = null;  
  
  public PhaseTypeLupJSPM() {    
  }

  @Override
  public void execute() throws DiagException {
    boolean canFinalizeRecording = false;

    try {      
      // Initialize secure store key phrase
      VariableHandlerIF varHandler = getJ2eeContext().getVariableHandler();
      VariableIF  keyPhraseVar = new StringVariable(SECURE_STORE_KEY_PHRASE_VAR, SECURE_STORE_KEY_PHRASE_VALUE);
      varHandler.addVariable(keyPhraseVar);
      varHandler.save();
    
      JspmPhaseContextIF context = (JspmPhaseContextIF)getContext();
      
      // Mark the session as live update before the controller is created
      context.getJspmDataModel().getJspmRootNode().setLiveUpdate(true);
      
      UnattendedController  controller = new UnattendedController(context, new JspmMessageLogger(log));
      
      // Must follow controller creation, since recording is prepared on the controller's own
      // statistics controller.
      prepareRecording((JspmPceContextInfoIF)getContext().getExecutionInfo(),controller.getStatisticsController());
      
      // Built from the context's root and log directories, both data models, the execution info's
      // patch and detail flags and its recorder, and tagged with the scenario name
      // "RAPI_SCENARIO".
      JspmEvaluationIF jspmEvaluation = new JspmEvaluation(context.getFileSystem().getRootDir(),
          context.getFileSystem().getLogDir(), context.getJspmDataModel(), context.getJumpDataModel(),
          ((JspmPceContextInfoIF)context.getExecutionInfo()).isPatchesIncluded(),
          ((JspmPceContextInfoIF)context.getExecutionInfo()).getJspmRecorder(),
          ((JspmPceContextInfoIF)context.getExecutionInfo()).isShowingEvaluationDetails(),
          log, "RAPI_SCENARIO");
      controller.getStatisticsController().setJspmEvaluation(jspmEvaluation);
      
      controller.getStatisticsController().setJspmSessionInformation(context.getJspmDataModel().getJspmRootNode().getJspmSessionInformation());
      
      context.setUseCaseUnit(mainUseCaseUnit);
      JspmRecordingHelper.setToRun(mainUseCaseUnit);
      try {
        controller.execute();
        // Reached only when execute returns normally; otherwise the flag stays false and the
        // recorder is closed.
        canFinalizeRecording = controller.getStatisticsController().isCanFinalizeRecording();
        JspmRecordingHelper.setToOk(mainUseCaseUnit);
      } catch (Exception e) {
        JspmRecordingHelper.setToError(mainUseCaseUnit, e);
        // Collection failures are only logged so that the original failure is still the one
        // thrown.
        try {
          JSPMLogCollector zip = new JSPMLogCollector(((JspmPhaseContextIF)getContext()).getJspmDataModel(), log);
          zip.collectFiles();
          log.error(getClass(), MSG_PHASES_003, zip.getArchivePath());
        } catch (DiagException logCollectorEx) {
          log.error(getClass(), logCollectorEx);
        }
        // Every exception, DiagException included, is wrapped in a new JavaException before being
        // rethrown.
        JavaException jEx = new JavaException(e);
        throw jEx;
      }
    } finally {
      if (canFinalizeRecording) {
        ((JspmPceContextInfoIF)getContext().getExecutionInfo()).finalizeJspmRecorder();
      } else {
        ((JspmPceContextInfoIF)getContext().getExecutionInfo()).closeJspmRecorder();
      }
    }
    
  }    

  /**
   * Same sequence as the interactive phase, but failures are logged and swallowed without clearing
   * mainUseCaseUnit, so once the constructor has succeeded the created unit is still handed to the
   * context and the status calls.
   */
  private void prepareRecording(JspmPceContextInfoIF jspmPceContextInfo, StatisticsController statisticsController) {
    try {
      mainUseCaseUnit = new UseCaseUnit(MAIN_USE_CASE_UNIT);
      statisticsController.prepareRecording(mainUseCaseUnit);
      jspmPceContextInfo.getJspmRecorder().enableAction(mainUseCaseUnit);
      jspmPceContextInfo.initializeJspmRecorder();
    } catch (DiagException e) {
      log.error(getClass(), MSG_PHASES_001);
      log.error(getClass(), new JavaException(e));
    } catch (RuntimeException e) {
      log.error(getClass(), MSG_PHASES_001);
      log.error(getClass(), new JavaException(e));
    }
  }
  
    
  
}
