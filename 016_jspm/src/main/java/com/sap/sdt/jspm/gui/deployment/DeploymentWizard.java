/*
 * Builds the deployment wizard's step sequence and moves between its steps. initialize adds six
 * top-level steps in a fixed order and then selects the first one, so it must run before any
 * navigation method. The second step is a composite that branches between picking archives from
 * the inbox and fetching updates from the service marketplace; both paths end at the same
 * modified-components step. Every navigation method goes through fireStepChanged, which fires a
 * finished event for the old step, changes the index, and fires a started event for the new step.
 * Recording preparation and discard are passed on to every top-level step.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.deployment.DeploymentFacadeIF;
import com.sap.sdt.jspm.gui.DialogController;
import com.sap.sdt.jspm.gui.wizard.model.AbstractWizard;
import com.sap.sdt.jspm.gui.wizard.model.CompositeWizardStep;
import com.sap.sdt.jspm.gui.wizard.model.WizardCondition;
import com.sap.sdt.jspm.gui.wizard.model.WizardException;
import com.sap.sdt.jspm.gui.wizard.model.WizardStep;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepEvent;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.newsdu.SDUProviderIF;
import com.sap.sdt.jspm.newsdu.inbox.InboxManagerIF;
import com.sap.sdt.jspm.tools.rec.StepGroup;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.pce.build.PceListException;

import java.util.Iterator;

public class DeploymentWizard extends AbstractWizard {

    //DO NOT change the RCSINFO field. PERFORCE sets the Id of the file in it.
    public static final String RCSINFO="$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/DeploymentWizard.java#1 $";

    private static final String DEPLOYMENT_WIZARD_STEP_DEPLOY_QUEUE = "deployQueue";
    /**
     * Name given to the composite step built by createSpecifyQueueCompositeStep.
     */
    private static final String DEPLOYMENT_WIZARD_STEP_DEFINE_QUEUE = "specifyQueue";

    private JspmDataModelIF dataModel;

    public DeploymentWizard() {
        super();
    }

    /**
     * Prepares recording on each top-level step in order under the given parent group; a
     * PceListException from any step stops the loop and is rethrown.
     */
    public void prepareRecording(StepGroup parentAction) throws PceListException {
        try {
            for (Iterator i = getWizardSteps().iterator(); i.hasNext();) {
                WizardStep wizardStep = (WizardStep)i.next();
                wizardStep.prepareRecording(parentAction);
            }
        } catch (PceListException ex) {
            // Discards recording on every step, including those not yet prepared, so the steps
            // that were already prepared release their resources before the exception propagates.
            discardRecording(); //Cleanup resources
            throw ex;
        }
    }

    /**
     * Calls discardRecording on each top-level step in list order.
     */
    public void discardRecording()  {
        for (Iterator i = getWizardSteps().iterator(); i.hasNext(); ) {
            WizardStep wizardStep = (WizardStep)i.next();
            wizardStep.discardRecording();
        }
    }

    /**
     * Initializes the items in the wizard
     * @param dialogVariableHandler
     * @param deploymentWizardModel
     * @param newSDUProvider
     * @param inboxManager
     * @param deployedComponentsProvider
     * @param deploymentFacade
     * @param dialogFactory
     * @param dataModel
     * @param dialogController
     * @param logger
     * @param tracer
     */
    public void initialize(LocalVariableHandlerIF dialogVariableHandler, DeploymentWizardModel deploymentWizardModel,
        SDUProviderIF newSDUProvider, InboxManagerIF inboxManager,
        DeployedComponentsProviderIF deployedComponentsProvider, DeploymentFacadeIF deploymentFacade,
        DialogFactoryIF dialogFactory, JspmDataModelIF dataModel, DialogController dialogController,
        LoggerIF logger, TracerIF tracer) {

        // A single params object is shared by all steps, so they all read and write the same
        // DeploymentWizardModel, controller and facade.
        DeploymentWizardStepParams params =
            new DeploymentWizardStepParams(logger, tracer, dialogVariableHandler, deploymentWizardModel, dialogController,
                deploymentFacade, dialogFactory, deployedComponentsProvider);

        //Add Steps
        addWizardStep(new SelectInboxViewGranularityStep(params, dataModel));
        // The order of addition fixes each step's index: 0 is granularity selection, 1 is this
        // queue-specification composite, 2 is check queue, 3 is the deploy-queue composite, 4 is
        // finished and 5 is broken deployment; the jump methods below hard-code these numbers, so
        // adding or reordering steps here must be matched there.
        addWizardStep(createSpecifyQueueCompositeStep(params, dataModel, newSDUProvider, inboxManager));
        addWizardStep(new CheckQueueStep(params));
        addWizardStep(new DeployQueueCompositeStep(params, dataModel));
        addWizardStep(new DeploymentFinishedStep(params, dataModel));
        addWizardStep(new BrokenDeploymentStep(params));

        // Selects the granularity step directly; this class does not call fireCurrentStepStarted
        // here.
        setCurrentStepIndex(0);
    }

    /**
     * Builds the branching graph for step 1 and also stores dataModel in the field as a side
     * effect. The composite leads to the source-selection step when the condition below holds, and
     * otherwise to specifyQueueStep. From source selection, an inbox source leads to
     * specifyQueueStep, and any other source leads through credentials, target, updates-found and
     * download. Both routes end at one shared ModifiedComponentsStep.
     */
    private CompositeWizardStep createSpecifyQueueCompositeStep(final DeploymentWizardStepParams params, final JspmDataModelIF dataModel,
        SDUProviderIF newSDUProvider, InboxManagerIF inboxManager) {

        this.dataModel = dataModel;

        CompositeWizardStep specifyQueueCompositeStep = new CompositeWizardStep( DEPLOYMENT_WIZARD_STEP_DEFINE_QUEUE );

        SelectArchivesSourceStep selectSourceStep = new SelectArchivesSourceStep( params );
        // Holds only when all three are true: a current product carries the SMP update product
        // name from the phase context, the inbox granularity is STACK (1), and the central
        // instance is a developer system. For example, with granularity SUPPORT_PACKAGE (2) the
        // condition is false even if the product is found.
        specifyQueueCompositeStep.addNextStep( selectSourceStep, new WizardCondition( params.getDeploymentWizardModel() ) {
            @Override
            public boolean evaluate() {
                //Find the name of the product that supports SMP update functionality on the system

                boolean productSupportSMPUpdate = false;
                // If this name is null, equals never matches, so no product is found and the SMP
                // route is not offered.
                String smpUpdateProductName = params.getDialogController().getPhaseContext().getJspmPceContextInfo()
                    .getSmpUpdateProductName();

                // Guards against null usages, a null product array or an empty one; any of these
                // leaves productSupportSMPUpdate false.
                if (params.getDeployedComponentsProvider().getUsages() != null &&
                    params.getDeployedComponentsProvider().getUsages().getCurrentProducts() != null &&
                    params.getDeployedComponentsProvider().getUsages().getCurrentProducts().length > 0) {

                    //we get the current product version number from product model
                    for (ProductIF product : params.getDeployedComponentsProvider().getUsages().getCurrentProducts()) {
                        // The first product whose name matches wins; break skips the rest.
                        if (product.getName().equals(smpUpdateProductName)) {
                            productSupportSMPUpdate = true;

                            // The condition writes into the model while it is evaluated, so the
                            // version number is stored even when the overall result turns out
                            // false, for example on a system that is not a developer system.
                            model.setUpdateProductVersionNumber(product.getProductVersionNumber());
                            break;
                        }
                    }
                }

                //Trace that service marketplace functionality is not available
                if (!productSupportSMPUpdate) {
                    // Only traced; the {0} placeholder receives the looked-up product name.
                    params.getTracer().info(getClass(), "Product with name \"{0}\" not found. Service marketplace update functionality is not available.",
                        smpUpdateProductName);
                }

                //if it is not a developer system, we do not support SMP functionality
                if (!dataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance().isDeveloperSystem()) {
                    // Traced on every evaluation on a system that is not a developer system,
                    // whether or not the product was found.
                    params.getTracer().info(getClass(), "This is not a developer system. Service marketplace update functionality is not available.");
                }

                return productSupportSMPUpdate
                    && model.getInboxGranularity() == DeploymentWizardModel.INBOX_GRANULARITY_STACK
                    && dataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance().isDeveloperSystem();
            }
        });

        //Specify Queue Base Step
        SpecifyQueueStep specifyQueueStep = new SpecifyQueueStep(params, dataModel, newSDUProvider,
            inboxManager);
        // Added without a condition, after the conditioned source-selection step.
        specifyQueueCompositeStep.addNextStep( specifyQueueStep );

        // Sends an inbox source straight to queue specification; the model starts with
        // UPDATE_SOURCE_INBOX, so this route applies unless a step switches the source to SMP.
        selectSourceStep.addNextStep(specifyQueueStep, new WizardCondition( params.getDeploymentWizardModel() ) {

            @Override
            public boolean evaluate() {
                return model.getUpdateSource() == DeploymentWizardModel.UpdateSource.UPDATE_SOURCE_INBOX;
            }

        });

        //Otherwise the credentials step follows the source selection
        SMPCredentialsStep credentialsStep = new SMPCredentialsStep( params);
        // Added without a condition, after the conditioned inbox successor.
        selectSourceStep.addNextStep(credentialsStep);

        // The SMP route runs in a straight line: credentials, then target, then updates found,
        // then download.
        TargetSelectionStep targetSelectionStep = new TargetSelectionStep( params);
        credentialsStep.addNextStep(targetSelectionStep);

        UpdatesFoundOnSMPStep updatesFoundOnSMPStep = new UpdatesFoundOnSMPStep( params);
        targetSelectionStep.addNextStep(updatesFoundOnSMPStep);

        DownloadUpdatesStep downloadUpdatesStep = new DownloadUpdatesStep( params, newSDUProvider,
            inboxManager);
        updatesFoundOnSMPStep.addNextStep(downloadUpdatesStep);

        // disable the possibility to return back to these steps
        updatesFoundOnSMPStep.setHistoryEnabled(false);
        downloadUpdatesStep.setHistoryEnabled(false);

        //Modified Component Step is common for both input from inbox, and update from smp
        ModifiedComponentsStep modifiedComponentsStep = new ModifiedComponentsStep( params.getDeploymentFacade(),
            params.getDialogFactory(), params.getDialogVariableHandler(), inboxManager, dataModel,
            params.getLogger());
        // The same ModifiedComponentsStep instance is the successor on both routes, so its state
        // is shared by inbox and SMP updates.
        specifyQueueStep.addNextStep(modifiedComponentsStep);
        downloadUpdatesStep.addNextStep(modifiedComponentsStep);

        return specifyQueueCompositeStep;
    }

    /**
     * The old step gets its finished event before the index changes, and the new step gets its
     * started event only after the change; the index is not range-checked here.
     */
    private void fireStepChanged(int nextStepIndex) throws WizardException {
        fireCurrentStepFinished();
        setCurrentStepIndex(nextStepIndex);
        fireCurrentStepStarted();
    }

    /**
     * Does nothing when there is no current step; otherwise it advances by one, for example from
     * index 2 (check queue) to 3 (deploy queue).
     */
    public void moveToNextStep() throws WizardException {
        if(isCurrentStep()) {
            fireStepChanged(getCurrentStepIndex() + 1);
        }
    }

    /**
     * Does nothing when there is no current step; otherwise it goes back one index, for example
     * from 3 to 2.
     */
    public void moveToPreviousStep() throws WizardException {
        if(isCurrentStep()) {
            fireStepChanged(getCurrentStepIndex() - 1);
        }
    }

    public void restartWizard() throws WizardException {
        fireStepChanged(0);
    }

    /**
     * Jumps to index 2, the same target as fireCheckQueueStep.
     */
    public void recheckQueue() throws WizardException {
        fireStepChanged(2);
    }

    /**
     * Jumps to index 3, the deploy-queue composite.
     */
    public void proceedDeployQueue() throws WizardException {
        fireStepChanged(3);
    }

    /**
     * Jumps to index 5, the broken-deployment step.
     */
    public void fireBrokenDeploymentStep() throws WizardException {
        fireStepChanged(5);
    }

    public void fireCheckQueueStep() throws WizardException {
        fireStepChanged(2);
    }

    /**
     * Jumps to index 1, the queue-specification composite.
     */
    public void fireSpecifyQueueStep() throws WizardException {
        fireStepChanged(1);
    }


    /**
     * Fires only when a current step exists, so a wizard that has no current step raises no event.
     */
    protected void fireCurrentStepFinished() throws WizardException {
        if (isCurrentStep()) {
            fireWizardStepFinishedEvent(new WizardStepEvent(getCurrentStep()));
        }
    }

    protected void fireCurrentStepStarted() throws WizardException {
        if (isCurrentStep()) {
            fireWizardStepStartedEvent(new WizardStepEvent(getCurrentStep()));
        }
    }
}
