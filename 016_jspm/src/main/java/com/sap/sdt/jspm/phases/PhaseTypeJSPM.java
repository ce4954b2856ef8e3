/*
 * Runs the interactive JSPM phase: it registers the key phrase variable, sets the inbox
 * granularity, builds a DialogController and wraps the dialog run in use-case recording.
 * prepareRecording must run before the unit goes to the context and is marked as running, because
 * it fills mainUseCaseUnit, or clears it when preparation fails. A failed dialog run is traced,
 * marked as an error on the unit, followed by log collection and rethrown as a DiagException,
 * while a wizard restart becomes a RestartRequestException. The finally block finalizes the
 * recorder only when the dialog completed and allowed it, and closes it in every other case,
 * including failures before the dialog runs.
 */
package com.sap.sdt.jspm.phases;

import com.sap.sdt.j2ee.phases.AbstractJ2eePhaseType;
import com.sap.sdt.jspm.JspmPhaseContextIF;
import com.sap.sdt.jspm.admin.JspmPceContextInfoIF;
import com.sap.sdt.jspm.gui.DialogController;
import com.sap.sdt.jspm.gui.wizard.model.RestartJSPMWizardException;
import com.sap.sdt.jspm.tools.JSPMLogCollector;
import com.sap.sdt.jspm.tools.rec.JspmRecordingHelper;
import com.sap.sdt.jspm.tools.rec.UseCaseUnit;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.ucp.pce.ctrl.RestartRequestException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

// ----------------------------------------------------------------------------------------
/**
 * This class implements the execute() method of AbstractPhaseType. It instantiate and call
 * the JSPM dialog controller. 
 *
 */
public class PhaseTypeJSPM extends AbstractJ2eePhaseType implements MsgIdConstants{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/phases/PhaseTypeJSPM.java#1 $";

  private final static String SECURE_STORE_KEY_PHRASE_VAR   = "/J2EE/KeyPhrase";
  private final static String SECURE_STORE_KEY_PHRASE_VALUE = "<KEY_PHRASE>";
  
  private static final String MAIN_USE_CASE_UNIT = "Standalone";
  
  /**
   * Recording unit for this run, set by prepareRecording and reset to null by discardRecording
   * when preparation fails.
   */
  private UseCaseUnit mainUseCaseUnit = null;

  
  // --------------------------------------------------------------------------------------
  /**
   * @throws DiagException
   * @see com.sap.sdt.tools.framework.process.AbstractPhaseType#execute()
   */
  public void execute() throws DiagException {
    // Becomes true only after the dialog returns normally and reports that recording may be
    // finalized; any earlier exit leaves it false, so the finally block closes rather than
    // finalizes the recorder.
    boolean canFinalizeRecording = false;
    
    try {
      // Initialize secure store key phrase
      VariableHandlerIF varHandler = getJ2eeContext().getVariableHandler();
      VariableIF  keyPhraseVar = new StringVariable(SECURE_STORE_KEY_PHRASE_VAR, SECURE_STORE_KEY_PHRASE_VALUE);
      varHandler.addVariable(keyPhraseVar);
      // Saved straight after adding, before any later step can fail.
      varHandler.save();
  
      String logId = "";
      
      // Initialize $(INBOX_GRANULARITY)
      initInboxGranularity();
        
      DialogController  dialogController = new DialogController(((JspmPhaseContextIF)getContext()).getPhaseVariableHandler(),
                                                                (JspmPhaseContextIF)getContext(), log, logId, TracerAdmin.getTracer());

      // Call recording preparation in the Dialog Controller.
      // For that the Dialog Controller is passed here.
      prepareRecording((JspmPceContextInfoIF)getContext().getExecutionInfo(), dialogController);

      ((JspmPhaseContextIF)getContext()).setUseCaseUnit(mainUseCaseUnit);
      JspmRecordingHelper.setToRun(mainUseCaseUnit);
      try {
          dialogController.execute();
          canFinalizeRecording = dialogController.canFinalizeRecording();
          JspmRecordingHelper.setToOk(mainUseCaseUnit);
      } catch (RestartJSPMWizardException restartEx) {
          // Wizard restarts skip error marking and log collection and leave as a
          // RestartRequestException; canFinalizeRecording is still false, so the recorder is
          // closed.
          throw new RestartRequestException(restartEx);
      } catch (Exception e) {
          // DiagExceptions are rethrown as they are; any other exception is wrapped in a
          // JavaException so it fits the method's throws clause.
          DiagException exception = (e instanceof DiagException) ? (DiagException)e : new JavaException(e); 
          trc.error(getClass(), exception);
          JspmRecordingHelper.setToError(mainUseCaseUnit, e);
          // Runs before the rethrow; its own failures are only logged, so the original exception
          // still reaches the caller.
          runLogCollector();
          throw exception;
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
   * Gathers JSPM files into an archive through JSPMLogCollector and logs MSG_PHASES_003 with the
   * archive path; a DiagException from collection is logged instead of thrown.
   */
  private void runLogCollector() {
    try {
      JSPMLogCollector zip = new JSPMLogCollector(((JspmPhaseContextIF)getContext()).getJspmDataModel(), log);
      zip.collectFiles();
      log.error(getClass(), MSG_PHASES_003, zip.getArchivePath());
    } catch (DiagException logCollectorEx) {
      log.error(getClass(), logCollectorEx);
    }
  }
  
// --------------------------------------------------------------------------------------
  /**
   * Sets $(INBOX_GRANULARITY) to the inbox granularity of the JSPM root node,
   * if that value is not 0.
   */
  private void initInboxGranularity(){
    // Writes to the phase-local variable handler, not the J2EE handler used for the key phrase,
    // and does not save it.
    LocalVariableHandlerIF locaVarHandler = ((JspmPhaseContextIF)getContext()).getPhaseVariableHandler();
    int inboxGranularity = ((JspmPhaseContextIF)getContext()).getJspmDataModel().getJspmRootNode().getInboxGranularity();
        
    // Zero leaves INBOX_GRANULARITY untouched; a granularity of 5, for example, sets the variable
    // to the string "5".
    if(inboxGranularity != 0){
      // inbox granularity is not 0 --> set it
      VariableIF granularity = new StringVariable("INBOX_GRANULARITY", Integer.toString(inboxGranularity));
      locaVarHandler.setVariable(granularity);
    }  
  }  
  
  // --------------------------------------------------------------------------------------
  /**
   * This method creates and initializes *a single* UseCaseUnit for the JSPM. 
   * 
   * @param jspmPceContextInfo        Context information concerning dialog...
   * @param dialogController          The dialog controller that anyway carries much of what we need
   */
  private void prepareRecording(JspmPceContextInfoIF jspmPceContextInfo, 
                                DialogController dialogController) 
  {
    // Steps run in order: create the unit, let the dialog controller prepare it, enable it on the
    // recorder, then initialize the recorder; a failure at any step skips the rest.
    try {
      mainUseCaseUnit = new UseCaseUnit(MAIN_USE_CASE_UNIT);
      dialogController.prepareRecording(mainUseCaseUnit);
      jspmPceContextInfo.getJspmRecorder().enableAction(mainUseCaseUnit);
      jspmPceContextInfo.initializeJspmRecorder();
    } catch (DiagException e) {
      // Failures are logged but not rethrown, so the phase still runs the dialog, just without
      // recording.
      log.error(getClass(), MSG_PHASES_001);
      log.error(getClass(), new JavaException(e));
      discardRecording(dialogController);
    } catch (RuntimeException e) {
      log.error(getClass(), MSG_PHASES_001);
      log.error(getClass(), new JavaException(e));
      discardRecording(dialogController);
    }
  }
  
  /**
   * Tells the dialog controller to drop its recording and clears mainUseCaseUnit, so the later
   * status calls in execute receive null.
   */
  private void discardRecording(DialogController dialogController) {
    dialogController.discardRecording();
    mainUseCaseUnit = null;
  }


}
