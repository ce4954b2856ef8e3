package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.jspm.deployment.deploy.DeployProgressCounter;
import com.sap.sdt.jspm.deployment.deploy.JSPMDeploymentEvent;
import com.sap.sdt.jspm.gui.wizard.model.WizardAction;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepException;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.jspm.model.DeploymentSuspendStatus;
import com.sap.sdt.tools.event.ProgressEvent;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.ucp.dialog.DialogCreateException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.MissingInfoException;
import com.sap.sdt.util.info.IP;
import com.sap.sdt.util.value.DialogLink;
import com.sap.sdt.util.value.table.ObjectTable;

import java.util.Arrays;
import java.util.LinkedList;

public class BrokenDeploymentStep extends DeploymentWizardStep {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/BrokenDeploymentStep.java#1 $";

    private final static String DEPLOYMENT_WIZARD_STEP_BROKEN_DEPLOYMENT = "BrokenDeployment";

    private final static String UI_NAME_BROKEN_DEPLOYMENT = "BrokenDeployment";

    private final static String UI_NAME_RESTARTING_DEPLOYMENT = "RestartingDeployment";

    private final static String BROKEN_DEPLOYMENT_TABLE_VARIABLE_NAME = "BROKEN_DEPLOYMENT";

    private final static String ENABLE_NEW_DEPLOYMENT = "ENABLE_NEW_DEPLOYMENT";

    public final static String OVERALL_DEPLOY_MESSAGES = "OVERALL_DEPLOY_MESSAGES";

    /**
     * The columns Names and classes for the broken deployments table
     */
    private static String[] brokenDeploymentTableColumnNames = { "Key", "Name", "CurrentSP", "TargetSP", "Status", "Details" };

    private static Class[] brokenDeploymentTableColumnClasses = { Long.class, String.class, // name
            String.class, // CurrentSP
            String.class, // TargetSP
            String.class, // Status
            DialogLink.class // Details
    };

    /**
     * Stays null until prepareUI calls setUI, so getUI before the first prepareUI returns null.
     */
    private String uiName;

    /**
     * Creates new instance of <code>BrokenDeploymentStep</code> and initializes it with the wizard step name equaled to
     * "BrokenDeployment".
     *
     * @param params holds the local and global data for the wizard steps.
     */
    public BrokenDeploymentStep(DeploymentWizardStepParams params) {
        super(DEPLOYMENT_WIZARD_STEP_BROKEN_DEPLOYMENT, params);
        setCanReverse(false);
    }

    /**
     * Initializes the step by disabling the "back" button.
     *
     */
    @Override
    public void init() {
        super.init();
        // Repeated after super.init() so the back button is off whatever the superclass init sets.
        setCanReverse(false);
    }

    /**
     * @return name of GUI as String
     */
    @Override
    public String getUI() {
        return uiName;
    }

    /**
     * set the UI for the broken deployment step - depends on current deployment suspend status.
     *
     * @param deploymentQueue the current deployment queue
     */
    protected void setUI(DeploymentQueueIF deploymentQueue) {

        // Only JSPM_RESTART selects the restarting dialog. Every other suspend status shows the
        // broken deployment dialog.
        if (deploymentQueue.getDeploymentSuspendStatus().equals(DeploymentSuspendStatus.JSPM_RESTART)) {
            // restarting because of a JSPM restart
            uiName = UI_NAME_RESTARTING_DEPLOYMENT;
        } else {
            // broken deployment
            uiName = UI_NAME_BROKEN_DEPLOYMENT;
        }
    }

    /**
     * Prepares the UI for the step by filling the broken deployment table and setting the dialog variables.
     *
     * @throws WizardStepException if a problem occurs while preparing the User Interface.
     */
    @Override
    public void prepareUI(WizardAction action) throws WizardStepException {
        // The tab is enabled only when components were detected. The same check is stored as
        // ENABLE_NEW_DEPLOYMENT below.
        getDialogController().enableDeployedComponentsTab(getDeployedComponentsProvider().hasDetectedComponents());
        // create the objectTable
        ObjectTable brokenDeploymentTable = new ObjectTable(brokenDeploymentTableColumnNames, brokenDeploymentTableColumnClasses,
                1);

        // get the deploy queue;
        DeploymentQueueIF deploymentQueue = getDeploymentFacade().findLastQueue();

        // choose the UI depending on the suspend status
        setUI(deploymentQueue);

        setJ2eeRunningMessage();

        // fill the table
        DeploymentItemIF[] deploymentItems = deploymentQueue.getAllDeploymentItems();
        DialogLinkCreationHelper dialogLinkCreator = new DialogLinkCreationHelper(getDialogFactory(), getDialogVariableHandler());
        String buttonLabel = "";
        try {
            // If the label text is missing, the error is logged and the details button keeps an
            // empty label.
            buttonLabel = IP.getIP().getMessageTextE("msg.jspm.gui.deployment.017", new String[0]).getShort();
        } catch (MissingInfoException e) {
            getLogger().error(this.getClass(), e);
        }
        String currentSP, targetSP, status;
        for (int i = 0; i < deploymentItems.length; i++) {
            DeploymentItemIF brokenDeploymentItem = deploymentItems[i];
            SDTDeliveryUnitIF currentSdu = brokenDeploymentItem.getComponent().getOldUnit();
            currentSP = (currentSdu == null ? "" : VersionHelper.createVersionString(currentSdu, true, false));
            targetSP = VersionHelper.createVersionString(brokenDeploymentItem.getComponent().getNewUnit(), true, false);
            status = "";
            try {
                // The status is shown in the table together with a link
                // that opens the item's deployment messages in a dialog
                if (DeploymentStatus.DEPLOYED.equals(brokenDeploymentItem.getDeploymentStatus())) {
                    status = IP.getIP().getMessageTextE("msg.jspm.gui.deployment.013", new String[0]).getShort();
                } else if (DeploymentStatus.DEPLOYED_WITH_WARNING.equals(brokenDeploymentItem.getDeploymentStatus())) {
                    status = IP.getIP().getMessageTextE("msg.jspm.gui.deployment.014", new String[0]).getShort();
                } else if (DeploymentStatus.NEW.equals(brokenDeploymentItem.getDeploymentStatus())) {
                    status = IP.getIP().getMessageTextE("msg.jspm.gui.deployment.023", new String[0]).getShort();
                } else {
                    status = IP.getIP().getMessageTextE("msg.jspm.gui.deployment.015", new String[0]).getShort();
                }
            } catch (MissingInfoException e) {
                getLogger().error(this.getClass(), e);
                // Falls back to the raw status name so the row is still added when a message text
                // is missing.
                status = brokenDeploymentItem.getDeploymentStatus().getName();
            }

            try {
                // add the full component name as the first message to the deployment messages
                LinkedList deploymentMessages = new LinkedList<String>(Arrays.asList(brokenDeploymentItem
                        .getDeploymentMessages()));
                String fullName = brokenDeploymentItem.getComponent().getNewUnit().getFullComponentName();
                // The full component name becomes the first line of the details dialog. The same
                // name fills the Name column.
                deploymentMessages.add(0, MessageProvider.getMessage("msg.jspm.gui.deployment.125", new String[] { fullName }));

                DialogLink linkDetails = dialogLinkCreator.create((String[]) deploymentMessages.toArray(new String[0]),
                        buttonLabel, true);
                brokenDeploymentTable.add(new Object[] { new Long(i + 1), fullName, currentSP, targetSP, status, linkDetails });
            } catch (DialogCreateException e) {
                WizardStepException newEx = new WizardStepException("msg.jspm.gui.deployment.018", new String[] { brokenDeploymentItem
                        .getComponent().getNewUnit().getName() });
                newEx.addChild(e);
                throw newEx;
            }
        }
        // add the table into the DialogVariableHandler
        VariableIF objTable = new ObjectTableVariable(BROKEN_DEPLOYMENT_TABLE_VARIABLE_NAME, brokenDeploymentTable);
        getDialogVariableHandler().setVariable(objTable);

        boolean enableNewDeployment = getDeployedComponentsProvider().hasDetectedComponents();

        // Stored as the string "true" or "false", not as a BooleanVariable.
        getDialogVariableHandler().setVariable(new StringVariable(ENABLE_NEW_DEPLOYMENT, enableNewDeployment + ""));

    }

    /**
     * Processes the broken deployment by setting the current deployment queue in the model
     *
     * @throws WizardStepException if anything goes wrong
     */
    @Override
    public void processUI(WizardAction action) throws WizardStepException {
        // The queue is looked up again rather than reusing the one shown in prepareUI.
        // sendProgressEvent looks it up once more.
        getDeploymentWizardModel().setDeployQueue(getDeploymentFacade().findLastQueue());
        // send an event with the current and total number of units
        sendProgressEvent();
    }

    /**
     * Sets the overall deployment message in case the J2EE Engine failed to start.
     */
    private void setJ2eeRunningMessage() {

        // check if the J2EE Engine failed to start
        String message = "";
        if (!getDeploymentFacade().isJ2EEEngineRunning() && getDeploymentFacade().isJ2EEEngineStartFailed()) {
            // Prepare error message
            message = MessageProvider.getMessage("msg.jspm.gui.deployment.072");
        }
        if (!message.equals("")) {
            // Only if an error occured
            getLogger().error(this.getClass(), message);
        }
        VariableIF errorMsgVar = new StringVariable(OVERALL_DEPLOY_MESSAGES, message);
        getDialogVariableHandler().setVariable(errorMsgVar);
    }

    /**
     * Sends a progress event with the current and total deployment units.
     */
    private void sendProgressEvent() {
        DeploymentQueueIF queue = getDeploymentFacade().findLastQueue();
        // The counter is used only to read unit counts. Overriding sendProgress to do nothing
        // keeps it from emitting events of its own.
        DeployProgressCounter progressMonitor = new DeployProgressCounter(queue) {
            @Override
            protected void sendProgress(JSPMDeploymentEvent event) {
                // does nothing
            }
        };
        int currentUnits = progressMonitor.getCurrentUnits();
        int totalUnits = progressMonitor.getTotalUnits();
        // For example, 3 of 10 units deployed gives a text with "3" and "10". The event is built
        // with total 10 and value 3.
        String text = MessageProvider.getMessage("msg.jspm.gui.deployment.114", new String[] {
                Integer.toString(currentUnits), Integer.toString(totalUnits) });
        ProgressEvent progressEvent = new ProgressEvent(this, text, totalUnits);
        progressEvent.setValue(currentUnits);

        try {
            getTracer().debug(this.getClass(),
                    "ProgressEvent raised, with current/total units - {0}/{1} and message - {2}.", new Object[] {
                            Integer.toString(currentUnits), Integer.toString(totalUnits), progressEvent.toString() });
            getDialogFactory().getEventListener().eventRaised(progressEvent);
        } catch (DiagException e) {
            getLogger().error(this.getClass(), new JavaException(e));
        }
    }
}
