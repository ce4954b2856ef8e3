/*
 * Runs the deployment wizard and keeps the GUI informed while it runs. execute picks a starting
 * step from the state of the last deployment queue. It then loops over the current step: prepare
 * it, show its dialog if needed, read the pressed navigation button from a local variable, and
 * move the wizard. Wizard step events are forwarded as step events to the dialog factory's event
 * listener. Deployment progress events become status-line messages and table updates on the
 * running deploy queue step. initialize must run before execute, and prepareRecording creates the
 * step group that execute records into.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.jspm.JSPMEvent;
import com.sap.sdt.jspm.JSPMEventListenerIF;
import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.deployment.DeploymentFacadeIF;
import com.sap.sdt.jspm.deployment.deploy.JSPMDeploymentEvent;
import com.sap.sdt.jspm.deployment.deploy.JSPMDeploymentListenerIF;
import com.sap.sdt.jspm.gui.DialogController;
import com.sap.sdt.jspm.gui.wizard.model.RestartJSPMWizardException;
import com.sap.sdt.jspm.gui.wizard.model.WizardAction;
import com.sap.sdt.jspm.gui.wizard.model.WizardException;
import com.sap.sdt.jspm.gui.wizard.model.WizardStep;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepEvent;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepListenerIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.jspm.model.DeploymentSuspendStatus;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.newsdu.SDUProviderIF;
import com.sap.sdt.jspm.newsdu.inbox.InboxManagerIF;
import com.sap.sdt.jspm.tools.eval.JspmEvaluationIF;
import com.sap.sdt.jspm.tools.rec.JspmRecordingHelper;
import com.sap.sdt.jspm.tools.rec.StepGroup;
import com.sap.sdt.jspm.tools.rec.UseCaseUnit;
import com.sap.sdt.tools.event.EventIF;
import com.sap.sdt.tools.event.StepEvent;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.dialog.DialogException;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.pce.build.PceListException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.value.StringPair;

/**
 * An instance is registered as the deployment and check-event listener of the facade and as the
 * step listener of its wizard, all inside initialize.
 */
public class DeploymentProcessController implements LoggingEnabledIF, WizardStepListenerIF, JSPMEventListenerIF, JSPMDeploymentListenerIF, MsgIdConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/DeploymentProcessController.java#1 $";

  /**
   * Local variable into which a dialog writes the pressed navigation button; execute removes it
   * before starting and reads it after every dialog it shows.
   */
  public static final String NAVIGATION_BUTTON_GROUP_NAME = "NavigationButtonGroup";  
  private static final String DEPLOYMENT_PROCESS_GROUP = "Process";
  
  private DeploymentWizard deploymentWizard;
  private LocalVariableHandlerIF handlerIF;
  private LoggerIF logger;
  private TracerIF tracer;
  private DialogFactoryIF dialogFactory;
  private DeploymentFacadeIF deploymentFacade;
  private DeploymentWizardModel deploymentWizardModel;
  private DialogController dialogController;
  /**
   * Recording group for the whole process; null before prepareRecording and after
   * discardRecording.
   */
  private StepGroup deploymentProcess;
  
  /**
   * Only creates the wizard; it stays unusable until initialize passes it the model and
   * collaborators.
   */
  public DeploymentProcessController(DialogController dialogController){
    this.dialogController = dialogController;
    this.deploymentWizard = new DeploymentWizard();
  }
  
  public void prepareRecording(UseCaseUnit parentAction)
  throws PceListException
  {
    // If the wizard cannot prepare its recording, the group is dropped again before the exception
    // is rethrown, so the controller does not keep a half-prepared group.
    try {
      this.deploymentProcess = new StepGroup(DEPLOYMENT_PROCESS_GROUP);
      parentAction.addStepGroup(this.deploymentProcess);
      this.deploymentWizard.prepareRecording(this.deploymentProcess);
    } catch (PceListException e) {
      discardRecording();
      throw e;
    }
  }

  /**
   * Clears the recorded steps and lets the wizard register them anew. Any exception is logged and
   * the recording discarded rather than propagated; a null group, for instance, ends up here as a
   * NullPointerException.
   */
  protected void reinitializeStepRecording() {    
    try {
      this.deploymentProcess.cleanSteps();
      this.deploymentWizard.prepareRecording(this.deploymentProcess);
    } catch (Exception e) {
      discardRecording();
      this.getLogger().warning(this.getClass(), "msg.jspm.gui.090");
      this.getLogger().error(this.getClass(), new DiagException("msg.jspm.gui.090", e));
    }
    // Placed after the try so the dialog controller reinitializes its own recording even when this
    // controller's recording failed.
    this.dialogController.reinitializeStepRecording();
  }
  
  public void discardRecording()
  {
    this.deploymentWizard.discardRecording();
    this.deploymentProcess = null;
  }
  
  /**
   * Stores the collaborators and builds a new wizard model from the data model and the GUI flags;
   * each call replaces the previous model. It must precede execute, which dereferences the model,
   * facade and handler set here.
   */
  public void initialize(  LocalVariableHandlerIF handlerIF,
                           SDUProviderIF newSDUProvider,
                           InboxManagerIF inboxManager,
                           DeployedComponentsProviderIF deployedComponentsProvider,
                           DeploymentFacadeIF deploymentFacade,
                           LoggerIF logger,
                           TracerIF tracer,
                           DialogFactoryIF dialogFactory,
                           JspmDataModelIF dataModel,
                           JspmEvaluationIF jspmEvaluation,
                           boolean singleSupportPackagesAllowed,
                           FileSystemIF jspmFileSystem,
                           boolean inhouseUpdateActiveInGui,
                           boolean rollingPatchActiveInGui,
                           boolean additionalFEActiveInGui,
                           boolean isProcessFEModelBased,
                           boolean isFEModelImportActive,
                           boolean isSlDomainInformationActiveInGui)                        
  {
      this.handlerIF = handlerIF;
      this.logger = logger;  
      this.tracer = tracer;
      this.dialogFactory = dialogFactory;
      this.deploymentFacade = deploymentFacade;
      this.deploymentWizardModel = new DeploymentWizardModel();
      this.deploymentWizardModel.setJspmEvaluation(jspmEvaluation); //pass implementation to model
      this.deploymentWizardModel.setJspmSessionInformation(dataModel.getJspmRootNode().getJspmSessionInformation());
      this.deploymentWizardModel.setSingleSupportPackagesAllowed(singleSupportPackagesAllowed);
      // Only the absolute path of the config directory is kept in the model, as a string.
      this.deploymentWizardModel.setJspmConfigDirLocation(jspmFileSystem.getConfigDir().getAbsolutePath());
      this.deploymentWizardModel.setInhouseUpdateActiveInGui(inhouseUpdateActiveInGui);
      this.deploymentWizardModel.setRollingPatchActiveInGui(rollingPatchActiveInGui);
      this.deploymentWizardModel.setAdditionalFEActiveInGui(additionalFEActiveInGui);
      this.deploymentWizardModel.setProcessFEModelBased(isProcessFEModelBased);
      this.deploymentWizardModel.setFEModelImportActive(isFEModelImportActive);
      this.deploymentWizardModel.setSlDomainInformationActiveInGui(isSlDomainInformationActiveInGui);
      // From here on the facade delivers progress to jspmDeploymentActionPerformed and plain
      // events to jspmActionPerformed.
      deploymentFacade.addDeploymentListener(this);
      deploymentFacade.addJSPMCheckEventListener(this);
      this.deploymentWizard.initialize(handlerIF,
                                       this.deploymentWizardModel,
                                       newSDUProvider,
                                       inboxManager,
                                       deployedComponentsProvider,
                                       deploymentFacade,
                                       dialogFactory,
                                       dataModel,
                                       this.dialogController,
                                       this.logger,
                                       this.tracer);
      // Makes wizardStepStarted and wizardStepFinished receive the wizard's step events.
      this.deploymentWizard.addWizardStepListener(this);                                        
  }  
  
	public void execute() throws WizardException
	{	
    JspmRecordingHelper.setToRun(this.deploymentProcess);
    // Clears any button value left from an earlier run before the first dialog of this run.
    this.getHandlerIF().removeVariable(NAVIGATION_BUTTON_GROUP_NAME);
    // Runs outside the try below, so a bad granularity value escapes without marking the recording
    // as failed.
    setInboxViewGranularity();
    this.reinitializeStepRecording();
    
		// The start conditions are tested in this order, each querying the last queue again, and
		// the first match wins; a queue that needs approval and has also FAILED therefore goes
		// straight to proceedDeployQueue, not to the broken-deployment step.
		try {
			if (this.startWithApprovalNeeded()) {			 
				this.deploymentWizardModel.setDeployQueue(this.deploymentFacade.findLastQueue());
				this.deploymentWizard.proceedDeployQueue();
			} else if (this.startWithBrokenDeployment()) {				
				this.deploymentWizardModel.setJspmResumed(true);
				this.deploymentWizard.fireBrokenDeploymentStep();
			} else if (this.startWithCheckQueue()) {
				this.deploymentWizardModel.setDeployQueue(this.deploymentFacade.findLastQueue());
				this.deploymentWizard.fireCheckQueueStep();
			} else if (this.startWithPartialStack()) {
				this.deploymentWizard.fireSpecifyQueueStep();
			} else {
				this.deploymentWizardModel.setJspmResumed(false);
				this.deploymentWizard.restartWizard();
			}

			// The first step is prepared with NEXT; every later step is prepared with the action
			// chosen on the previous iteration.
			WizardAction wizardAction = DeploymentWizardAction.NEXT;

			// Loops until the wizard has no current step, or until EXIT breaks out or throws.
			while (this.deploymentWizard.isCurrentStep()) {
				WizardStep currentStep = this.deploymentWizard.getCurrentStep();
				currentStep.setToRun();
				try {
					currentStep.prepareUI(wizardAction);

					// A step without UI leaves this null, and the action then falls back to NEXT
					// below whenever getAction returns null.
					String actionCommand = null;
					if (currentStep.isNeedUI()) {
						DialogExecutor dialogExecutor = new DialogExecutor(currentStep.getUI(), this.dialogFactory, this.getLogger(), this.getHandlerIF());
						try {
							this.getLogger().info(this.getClass(), "msg.jspm.gui.deployment.029", new Object[] { currentStep.getUI() });
							dialogExecutor.execute();
						} catch (DialogException de) {
							// The dialog failure travels as a child of a WizardException, so the
							// step is marked with the error first and the recording group
							// afterwards.
							WizardException newEx = new WizardException("msg.jspm.gui.007");
							newEx.addChild(de);
							throw newEx;
						}

						VariableIF actionCommandVariable = this.getHandlerIF().getVariable(NAVIGATION_BUTTON_GROUP_NAME);
						if (actionCommandVariable != null && actionCommandVariable.getValue() != null) {
							actionCommand = actionCommandVariable.getValue().toString();
						}
					}

					wizardAction = DeploymentWizardAction.getAction(actionCommand);
					if (wizardAction == null) {
						wizardAction = DeploymentWizardAction.NEXT;
					}

					this.getTracer().info(this.getClass(), "Dialog {0}: action {1}.", new Object[] { currentStep != null ? currentStep.getUI() : "", wizardAction != null ? wizardAction.toString() : "" });

					// NEXT processes the input and advances only if the step allows it; otherwise
					// the same step is prepared again on the next pass.
					if (wizardAction.equals(DeploymentWizardAction.NEXT)) {
						currentStep.processUI(wizardAction);
						this.getLogger().info(this.getClass(), "msg.jspm.gui.deployment.039", new Object[] { currentStep.getUI() });
						this.getLogger().info(this.getClass(), "msg.jspm.gui.deployment.031", new Object[] { currentStep.getUI() });
						if(currentStep.canContinue()) {
							this.deploymentWizard.moveToNextStep();
						}
					} else if (wizardAction.equals(DeploymentWizardAction.BACK)) {
						// BACK does not call processUI, so input on this step is not processed;
						// the step stays current when it cannot reverse.
						this.getLogger().info(this.getClass(), "msg.jspm.gui.deployment.040", new Object[] { currentStep.getUI() });
						this.getLogger().info(this.getClass(), "msg.jspm.gui.deployment.031", new Object[] { currentStep.getUI() });
						if (currentStep.canReverse()) {
							this.deploymentWizard.moveToPreviousStep();
						}
					} else if (wizardAction.equals(DeploymentWizardAction.RETRY)) {
						currentStep.processUI(wizardAction);
						this.getLogger().info(this.getClass(), "msg.jspm.gui.deployment.041", new Object[] { currentStep.getUI() });
						this.getLogger().info(this.getClass(), "msg.jspm.gui.deployment.031", new Object[] { currentStep.getUI() });
						// RETRY processes the input and asks the wizard to check the queue again
						// instead of advancing.
						this.deploymentWizard.recheckQueue();
					} else if (wizardAction.equals(DeploymentWizardAction.PROCEED)) {
						currentStep.processUI(wizardAction);
						this.getLogger().info(this.getClass(), "msg.jspm.gui.deployment.031", new Object[] { currentStep.getName() });
						// PROCEED and RESUME do the same work here, processUI followed by
						// proceedDeployQueue; only the logged message differs.
						this.deploymentWizard.proceedDeployQueue();
					} else if (wizardAction.equals(DeploymentWizardAction.NEW_DEPLOYMENT)) {
						this.getLogger().info(this.getClass(), "msg.jspm.gui.deployment.042", new Object[] { currentStep.getUI() });
						this.getLogger().info(this.getClass(), "msg.jspm.gui.deployment.031", new Object[] { currentStep.getUI() });
						// Starts over: the recording is reset, the model marked as not resumed,
						// the wizard restarted, and files are cleaned up through the facade from
						// the global factory rather than the injected one.
						this.reinitializeStepRecording();
						this.deploymentWizardModel.setJspmResumed(false);
						this.deploymentWizard.restartWizard();
						JspmCoreApiFactory.getInstance().getDeploymentFacade().cleanupFiles();
					} else if (wizardAction.equals(DeploymentWizardAction.RESUME)) {
						currentStep.processUI(wizardAction);
						this.getLogger().info(this.getClass(), "msg.jspm.gui.deployment.076", new Object[] { currentStep.getUI() });
						this.getLogger().info(this.getClass(), "msg.jspm.gui.deployment.031", new Object[] { currentStep.getName() });
						this.deploymentWizard.proceedDeployQueue();
					} else if (wizardAction.equals(DeploymentWizardAction.EXIT)) {
						this.getLogger().info(this.getClass(), "msg.jspm.gui.deployment.043", new Object[] { currentStep.getUI() });
						this.getLogger().info(this.getClass(), "msg.jspm.gui.deployment.031", new Object[] { currentStep.getUI() });
						// The step and the group are marked OK before leaving. A queue suspended
						// with JSPM_RESTART makes the method throw RestartJSPMWizardException
						// instead of returning normally.
						currentStep.setToOk();
						JspmRecordingHelper.setToOk(this.deploymentProcess);
						if(this.deploymentWizardModel.getDeployQueue() != null && this.deploymentWizardModel.getDeployQueue().getDeploymentSuspendStatus() != null && this.deploymentWizardModel.getDeployQueue().getDeploymentSuspendStatus().equals(DeploymentSuspendStatus.JSPM_RESTART)){
						  throw new RestartJSPMWizardException();						
						}					  
						break;
					} else if (wizardAction.equals(DeploymentWizardAction.COMMIT) || wizardAction.equals(DeploymentWizardAction.ROLLBACK)) {
						currentStep.processUI(wizardAction);
						this.getLogger().info(this.getClass(), "msg.jspm.gui.deployment.031", new Object[] { currentStep.getUI() });
						if (currentStep.canContinue()) {
							this.deploymentWizard.moveToNextStep();
						}
					}
				} catch (WizardException e) {
					// The failing step is marked before the exception reaches the outer handler,
					// which marks the group.
					currentStep.setToError(e);
					throw e;
				} catch (RuntimeException e) {
					currentStep.setToError(e);
					throw e;
				}
				// Reached after every pass that neither throws nor breaks, including passes where
				// the step stays current.
				currentStep.setToOk();
			}
		} catch (WizardException e) {
            JspmRecordingHelper.setToError(this.deploymentProcess, e);
            throw e;
        } catch (RuntimeException e) {
            JspmRecordingHelper.setToError(this.deploymentProcess, e);
            throw e;
        } 
    }	
    
  public LoggerIF getLogger() {
    return logger;
  }

  public void setLogger(LoggerIF logger) {
    this.logger = logger;
  }

  public TracerIF getTracer() {
    return tracer;
  }

  public void setTracer(TracerIF tracerIF) {
    this.tracer = tracerIF;
  }

  public LocalVariableHandlerIF getHandlerIF() {
    return this.handlerIF;
  }

  public void setHandlerIF(LocalVariableHandlerIF handlerIF) {
    this.handlerIF = handlerIF;
  }
   
  /**
   * Announces a started step by its name, except for a DeploymentFinishedStep while the queue is
   * suspended for a JSPM restart.
   */
  public void wizardStepStarted(WizardStepEvent event)
  {
    try {
      WizardStep step = event.getStep();
      boolean isDeployFinishStep = ( step instanceof DeploymentFinishedStep );
      // The queue is read only for the finish step, which therefore requires a deploy queue with a
      // suspend status in the model. Only DiagException is caught below.
      if( ( !isDeployFinishStep )
          || ( !this.deploymentWizardModel.getDeployQueue().getDeploymentSuspendStatus().equals(DeploymentSuspendStatus.JSPM_RESTART) ) ) {
        EventIF stepLine = new StepEvent(this, event.getStep().getName());
        this.dialogFactory.getEventListener().eventRaised(stepLine);  
      }
    } catch (DiagException e) {
      this.tracer.error(this.getClass(),new JavaException(e));
    } 
  }
  
  /**
   * Returns non-null value if and only if step is of type DeployQueueCompositeStep and current sub-step is of 
   * type DeployQueueStep.
   */
  private DeployQueueStep getDeployQueueStep( WizardStep step )
  {
      if ( step instanceof DeployQueueCompositeStep ) {
        WizardStep deploySubStep = ((DeployQueueCompositeStep)step).getCurrentSubStep();
        if ( deploySubStep instanceof DeployQueueStep ) {
          return (DeployQueueStep) deploySubStep;
        }
      }
      return null;
  }
  
  /**
   * Raises a step event with an empty name when a step ends, unless a deploy queue sub-step ends
   * while the queue is suspended for restart. In that case the event is left out, but the browser
   * update below still happens.
   */
  public void wizardStepFinished(WizardStepEvent event)
  {
    try {
      WizardStep step = event.getStep();
      boolean isDeployQueueStep = ( getDeployQueueStep(step) != null );
      if( !isDeployQueueStep 
          || !this.deploymentWizardModel.getDeployQueue().getDeploymentSuspendStatus().equals(DeploymentSuspendStatus.JSPM_RESTART) ) {           
        EventIF stepLine = new StepEvent(this, "");
        this.dialogFactory.getEventListener().eventRaised(stepLine);
      }
          
      // The deployed-components browser is refreshed after every finished deploy queue sub-step,
      // since deployment changes what is installed.
      if ( isDeployQueueStep ) {
        this.dialogController.updateDeployedComponentsBrowser();  
      }
    } catch (DiagException e) {
      this.tracer.error(this.getClass(),new JavaException(e));
    }     
  }
  
  /**
   * Uses 2 unless INBOX_GRANULARITY is handled; a value "3" gives 3, while text that is not an
   * integer throws NumberFormatException from parseInt.
   */
  private void setInboxViewGranularity(){
    int inboxViewGranularity = 2;
    if(this.getHandlerIF().handlesVariable("INBOX_GRANULARITY")){
      inboxViewGranularity = Integer.parseInt(this.getHandlerIF().getVariable("INBOX_GRANULARITY").getValue().toString());
    }
    this.deploymentWizardModel.setInboxGranularity(inboxViewGranularity);
  }
  
  /**
   * False when the last queue has failed, or still has undeployed components while suspended for a
   * JSPM restart.
   */
  public boolean canFinalizeRecording(){
    return !startWithBrokenDeployment();
  }

  /**
   * Turns a deployment progress event into a status-line message and, while a deploy queue
   * sub-step is current, into a table row update; a null event is only traced.
   */
  public void jspmDeploymentActionPerformed(JSPMDeploymentEvent event)
  {
    if (event == null) {      
      this.getTracer().warning(this.getClass(), "jspmDeploymentActionPerformed: event is null");
      return;
    }
    
    try {
      boolean updateDialog = false;
      WizardStep currentStep = this.deploymentWizard.getCurrentStep();
      DeployQueueStep deployStep = getDeployQueueStep(currentStep);
      StringPair componentVendorName = event.getComponentNameVendor();
      // A pair with left L and right R gives "R/L"; without a pair the text is empty.
      String strComponentVendorName = (componentVendorName != null) ? componentVendorName.getRight() + "/" + componentVendorName.getLeft() : "";
      // action types: 0 started, 1 finished, 2 running
      switch (event.getActionType()) {
      // Object types 1 and 0 set the same table text and differ only in the status message. Type 9
      // shows the event's own text, and types 2, 4 and 6 are shown as key messages. Any other type
      // sends an empty message.
      case 0:
        {
          String message = "";
          boolean keyMessage = false;
          if (event.getObjectType() == 1) {
            if (deployStep != null) {
              updateDialog = deployStep.updateTable(componentVendorName, MessageProvider.getMessage("msg.jspm.gui.deployment.024", new String[0]));
            }
            message = MessageProvider.getMessage("msg.jspm.gui.deployment.025", new String[] { strComponentVendorName });
          } else if (event.getObjectType() == 0) {
            if (deployStep != null) {
              updateDialog = deployStep.updateTable(componentVendorName, MessageProvider.getMessage("msg.jspm.gui.deployment.024", new String[0]));
            }
            message = MessageProvider.getMessage("msg.jspm.gui.deployment.059", new String[] { strComponentVendorName });
          } else if (event.getObjectType() == 9) {
            message = event.getMessage();
          } else if (event.getObjectType() == 2) {
            message = MessageProvider.getMessage("msg.jspm.gui.deployment.061");
            keyMessage = true;
          } else if (event.getObjectType() == 4) {
            message = MessageProvider.getMessage("msg.jspm.gui.deployment.070");
            keyMessage = true;
          } else if (event.getObjectType() == 6) {
            message = MessageProvider.getMessage("msg.jspm.gui.deployment.160");
            keyMessage = true;
          }
          this.updateStatusLine(message, keyMessage);
        }
        break;
      // On finish only object type 1 updates the table; type 0 only changes the status line.
      case 1:
        {
          String message = "";
          if (event.getObjectType() == 1) {
            if (deployStep != null) {
              updateDialog = deployStep.updateTable(componentVendorName, MessageProvider.getMessage("msg.jspm.gui.deployment.015"));
            }
            message = MessageProvider.getMessage("msg.jspm.gui.deployment.080", new String[] { strComponentVendorName });
          } else if (event.getObjectType() == 0) {
            message = MessageProvider.getMessage("msg.jspm.gui.deployment.081", new String[] { strComponentVendorName });
          }
          this.updateStatusLine(message);
        }
        break;
      // Running events mirror the started case but set no key messages, and only object type 1
      // touches the table.
      case 2:
        {
          String message = "";
          if (event.getObjectType() == 1) {
            if (deployStep != null) {
              updateDialog = deployStep.updateTable(componentVendorName, MessageProvider.getMessage("msg.jspm.gui.deployment.013"));
            }
            message = MessageProvider.getMessage("msg.jspm.gui.deployment.026",new String[] { strComponentVendorName });
          } else if (event.getObjectType() == 0) {
            message = MessageProvider.getMessage("msg.jspm.gui.deployment.060",new String[] { strComponentVendorName });
          } else if (event.getObjectType() == 9) {
            message = event.getMessage();
          } else if (event.getObjectType() == 2) {
            message = MessageProvider.getMessage("msg.jspm.gui.deployment.062");
          } else if (event.getObjectType() == 4) {
            message = MessageProvider.getMessage("msg.jspm.gui.deployment.071");
          } else if (event.getObjectType() == 6) {
            message = MessageProvider.getMessage("msg.jspm.gui.deployment.161");
          }
          this.updateStatusLine(message);
        }
        break;
      // Any other action type is handled like a plain JSPM event: its message goes to the status
      // line.
      default:
        this.jspmActionPerformed(event);
      }
      // updateDialog is true only if updateTable reported a change, which requires a current
      // deploy queue sub-step; the dialog is then shown again to display the new table.
      if (updateDialog) {
        DialogExecutor dialogExecutor = new DialogExecutor(currentStep.getUI(), this.dialogFactory, this.getLogger(), this.getHandlerIF());
        dialogExecutor.execute();
      }
    } catch (DiagException e) {
      // Failures while updating are logged and not rethrown, so the deployment that raised the
      // event goes on.
      this.logger.error(this.getClass(), e);
    } 
  }
  
  /**
   * Plain events carry their own text, shown as a non-key status message.
   */
  public void jspmActionPerformed(JSPMEvent event)
  {
    this.updateStatusLine(event.getMessage());
  }
  
  protected void updateStatusLine(String message)
  {
    updateStatusLine(message, false);
  }
  
  /**
   * Does nothing when no dialog controller is set.
   */
  protected void updateStatusLine(String message, boolean keyMessage)
  {
    if (this.dialogController != null) {
      this.dialogController.updateStatusLine(this, message, keyMessage);
    }
  }
  
  /**
   * True when the last queue has FAILED, or when it still has undeployed components while
   * suspended for a JSPM restart; false without a facade or a queue.
   */
  private boolean startWithBrokenDeployment(){
    DeploymentQueueIF lastQueue = ( this.deploymentFacade != null ) ? this.deploymentFacade.findLastQueue() : null;
    return (lastQueue != null && (lastQueue.getDeploymentStatus().equals(DeploymentStatus.FAILED) || (lastQueue.hasUndeployedComponents() && lastQueue.getDeploymentSuspendStatus().equals(DeploymentSuspendStatus.JSPM_RESTART))) );
  }

  /**
   * True only for a queue that is not suspended for restart, has status UNKNOWN or NEW, and asks
   * for validation; both returns yield the same flag.
   */
  private boolean startWithCheckQueue(){
    boolean start = false;
    DeploymentQueueIF lastQueue = ( this.deploymentFacade != null ) ? this.deploymentFacade.findLastQueue() : null;
    if(lastQueue != null && !lastQueue.getDeploymentSuspendStatus().equals(DeploymentSuspendStatus.JSPM_RESTART) &&
        (lastQueue.getDeploymentStatus().equals(DeploymentStatus.UNKNOWN) ||
            lastQueue.getDeploymentStatus().equals(DeploymentStatus.NEW)))
    {
      if(lastQueue.shouldPerformValidation()){
        start = true;
      }
      return start;
    }
    return start;
  }
  
  /**
   * True whenever a partial stack selection is stored; unlike the other checks it does not look at
   * the last queue.
   */
  private boolean startWithPartialStack()
  {
      String selectedStack = this.dialogController.getPhaseContext().getJspmDataModel().getJspmRootNode().getPartialStackSelection();
      return selectedStack != null;
  }
  
  /**
   * False without a facade or a last queue; otherwise the queue's own approval flag decides.
   */
  private boolean startWithApprovalNeeded(){
    DeploymentQueueIF lastQueue = ( this.deploymentFacade != null ) ? this.deploymentFacade.findLastQueue() : null;
    return ( lastQueue != null ) ? lastQueue.isDeploymentApprovalRequired() : false;
  }
}
