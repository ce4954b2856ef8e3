package com.sap.sdt.ucp.dialog;

import com.sap.sdt.sapjup.rapi.msg.StatusValue;
import com.sap.sdt.tools.event.FinishedEvent;
import com.sap.sdt.tools.event.StartingEvent;
import com.sap.sdt.tools.rec.DialogRecorderIF;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.communication.InputRecordConnection;
import com.sap.sdt.ucp.communication.ServerConnectionFactory;
import com.sap.sdt.ucp.info.UserMode;
import com.sap.sdt.ucp.main.Settings;
import com.sap.sdt.util.diag.MessageLogger;
import com.sap.sdt.util.dialog.UtilDialogException;
import com.sap.sdt.util.dialog.UtilDialogIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.validate.ValidationException;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidationProcessor;
import com.sap.sdt.util.validate.ValidatorIF;

/**
 * Support for Dialogs. Wraps the util dialogs to provide additional
 * functionality.
 */
public class Dialog implements DialogIF {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/Dialog.java#1 $";

  private UtilDialogIF dialog;
  private DialogProcessorIF server;
  private DialogFactoryProperties prop;
  private boolean recordingStarted = false;
  private LoggerIF log;
  private TracerIF trc = DialogTraceIF.trc;
  private DialogRecorderIF recorder;
  private DialogEventProcessor eventProcessor;


  /**
   * Constructor
   * @param dialog the util dialog to be wrapped
   * @param prop properties
   * @param server connetion through which the dialog is exchanged
   * @param recorder recorder suspended while the dialog requests input
   */
  public Dialog(UtilDialogIF dialog, 
                DialogFactoryProperties prop,
                DialogProcessorIF server, 
                DialogRecorderIF recorder){
    this.dialog=dialog;
    this.prop=prop;
    this.server=server;
    // Logging always goes to the dialog logger; the constructor takes no logger.
    this.log=new MessageLogger(LoggerAdmin.getDialogLogger());
    this.recorder=recorder;
    // Events go through a connection of their own, obtained from the factory for these properties,
    // not through the server.
    this.eventProcessor=new DialogEventProcessor(ServerConnectionFactory.getServerConnection(prop,log));
  }
  /**
   * Sets the factory properties for recording and playing back
   * @param prop factory properties to be set
   */
  protected final void setFactoryProperties(DialogFactoryProperties prop){
    this.prop=prop;
  }
  /**
   * Returns the name of the util dialog (can be used for recording)
   * @return name
   */
  public String getName() {
    return dialog.getName();
  }
  /**
   * Returns the type of the util dialog (can be used for recording)
   * @return type
   */
  public String getType(){
    return dialog.getType();
  }
  /**
   * Returns a dialog variable by its name
   * @param name name of variable. Concatenated names can be used. (e.g. 'elem.elem1')
   * @return returns a DialogVariableIF implementation or null, if the variable
   *         cannot be found.
   */
  public DialogVariableIF getVariable(String name){
    return dialog.getVariable(name);
  }
  /**
   * Validates own elements using specified validation processor
   * Throws validation failure exception if validation detects an error
   * @param processor validation processor providing the callback routines done by the
   * elements
   * @throws ValidationFailureException if validation detects an error
   */
  public void validateInput(ValidationProcessor processor)
    throws ValidationException, ValidationFailureException{
    this.validateInput(processor, null);
  }
  /**
   * Validates own  elements using specified validation processor
   * @param processor validation processor providing the callback routines done by the
   * elements
   * @param validator the 3rd party validator
   * @throws ValidationFailureException if validation detects an error
   */
  public void validateInput(ValidationProcessor processor, ValidatorIF validator)
  	throws ValidationException, ValidationFailureException{
  	dialog.validateInput(processor, validator);
  }
  /**
   * Triggers processing of the dialog (send and receive)
   * @throws DialogException thrown by the implementation
   * @see com.sap.sdt.util.dialog.UtilDialogIF#process()
   */
  public void process() throws com.sap.sdt.ucp.dialog.DialogException{
    // Without a mode the user counts as expert, so expert-mode elements are shown.
    process(UserMode.EXPERT); // Use default user mode
  }
  /**
   * Triggers processing of the dialog (send and receive)
   * In batch mode an exception is thrown.
   * UCP specific processing:
   * - recording and playing back is done here
   * - exceptions are handled
   * @param userMode user mode
   * @throws DialogException thrown by the implementation
   * @see com.sap.sdt.util.dialog.UtilDialogIF#process()
   */
  public void process(UserMode userMode) throws DialogException{
  	
    // In batch mode no dialog may be shown. This check comes first, so nothing is recorded or
    // sent.
    if(Settings.global.isBatchMode()) {
    	trc.error(getClass(), "Tool runs in batch mode, but tried to process dialog {0}", dialog.getName());
      throw new DialogCancelledException();
    }

    boolean isExpertUser = userMode.equals(UserMode.EXPERT);
    
    // A top-level expert-mode dialog is skipped for non-expert users, with the same message as a
    // skipped child and no recording.
    if (dialog.getExpertMode() && !isExpertUser) {
    	log.info(getClass(), "msg.dialog.0015", dialog.getName(), dialog.getType()); // skipped for non-expert users
      return;
    }

    // Recording starts before the elements are created and is stopped only after a successful
    // handler update.
    startRecording();

    try{
      dialog.createElements();
    	
      trc.info(getClass(), "Processing dialog name \"{0}\" type \"{1}\"", dialog.getName(), dialog.getType());
      if(dialog.requestsInput()){
        log.info(getClass(),"msg.dialog.0013", dialog.getName(), dialog.getType());
      }

      StartingEvent startingEvent = createStartingEvent();
      // The starting event precedes the exchange, and the recorder is suspended only around the
      // server call itself.
      eventProcessor.process(startingEvent);     
      suspend();
      // The server may return a different dialog object holding the answer; all later calls use
      // that object.
      dialog = server.process(dialog, isExpertUser); // perform the processing of the dialog
      resume();
      eventProcessor.process(createFinishedEvent(startingEvent)); 

      if(dialog.requestsInput()){
        log.info(getClass(),"msg.dialog.0007", dialog.getName(), dialog.getType());
      }
      
      if (!(server instanceof InputRecordConnection)) {
        // Variables are not updated in playback situation (InputRecordConnection)
        dialog.updateVariables();
      }
    }
    catch (DialogException dialogEx) {
    	DialogIOException e = new DialogIOException(dialog.getName(), dialogEx);
      log.error(getClass(),e);
      throw e; // No data update for the handler and recording because an exception occurred
    }
    catch(UtilDialogException dialogEx){
    	DialogException e = new ProcessException(dialog.getName(), dialogEx);
      log.error(getClass(),e);
      throw e; // No data update for the handler and recording because an exception occurred
    }
    
    try { // update handler data model
      // The handler data model is updated only for a confirmed dialog and never during playback.
      if (isConfirmed() && !(server instanceof InputRecordConnection)) {
        dialog.updateHandler();
        if(dialog.requestsInput()){
          log.info(getClass(),"msg.dialog.0009", dialog.getName());
        }
      }
    } 
    catch (UtilDialogException dialogEx) {
    	DialogException e = new ProcessException(dialog.getName(), dialogEx);
      log.error(getClass(),e);
      throw e; // No data update for recording because an exception occurred
    }

    stopRecording();
  } 

  public boolean isConfirmed(){
    return dialog.isConfirmed();
  }

  /**
   * Starts the recording to a dialog input file
   * It the recording is switched on, triggers the recorder.
   *
   * @see com.sap.sdt.ucp.dialog.InputRecorder#start
   */
  protected void startRecording(){
    // recordingStarted lets stopRecording act only when startRecording did, even if the properties
    // change in between.
    if (prop.isRecordingOn()){
      InputRecorder.getInputRecorder(prop).start(dialog);
      recordingStarted = true;
    }
  }
  /**
   * Stops the recording to the dialog input file
   * It the recording is switched on and if recording has been started,
   * triggers the recorder.
   *
   * @see com.sap.sdt.ucp.dialog.InputRecorder#stop
   */
  protected void stopRecording(){
    if (recordingStarted){
      InputRecorder.getInputRecorder(prop).stop(dialog);
      recordingStarted = false;
    }
  }
  /**
   * If dialog requests any variable input controls the input the input recorder temporarily by calling recorder suspend
   */
  protected void suspend(){
    // The recorder is optional, and it is paused only for dialogs that request input.
    if (recorder != null && dialog.requestsInput()){
      recorder.suspend();
    }
  }
  
  /**
   * If dialog requests any variable input activates the input recorder again by calling recorders resume
   * 
   */
  protected void resume(){
    if (recorder != null && dialog.requestsInput()){
      recorder.resume();
    }
  }
  
  public UtilDialogIF getUtilDialog() {
    return dialog;
  }

  /**
   * Creates an instance of class 'StartingEvent'
   * @return  starting event created
   */
  private StartingEvent createStartingEvent() {
    // The dialog itself is the event source, with the STARTING status text.
    StartingEvent startingEvent = new StartingEvent(this, StatusValue.STARTING.toString(), 0, 0);
    return startingEvent;
  }
  
  /**
   * Creates an instance of class 'FinishedEvent'
   * @return  finished event created
   */
  private FinishedEvent createFinishedEvent(StartingEvent startingEvent) {
    // The finished event is built from the starting event it closes.
    FinishedEvent finishedEvent = new FinishedEvent(startingEvent, StatusValue.FINISHED.toString());
    return finishedEvent;
  }
}
