/*
 * Drives the wizard step that lets the user commit or roll back the deployment queue held in the
 * wizard model. prepareUI builds the DEPLOY_QUEUE table and the overall-message variables from
 * that queue, then picks the dialog to show from the queue's approval status. processUI commits or
 * rolls back the same queue through the deployment facade, disabling the tab with index 1
 * beforehand and bracketing the call with status-line messages. Afterwards postUpdateRefresh saves
 * state, marks failure, refreshes the deployed components, activates usages and re-enables the
 * tab. The wizard model, the deployment facade and the dialog variable handler, all inherited from
 * DeploymentWizardStep, hold the state that the methods share.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderException;
import com.sap.sdt.jspm.deployment.DeploymentException;
import com.sap.sdt.jspm.gui.wizard.model.WizardAction;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepException;
import com.sap.sdt.jspm.model.DeploymentApprovalStatus;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.jspm.model.DeploymentSuspendStatus;
import com.sap.sdt.tools.event.EventIF;
import com.sap.sdt.tools.event.StatusEvent;
import com.sap.sdt.tools.event.TabStateEvent;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.ucp.dialog.DialogCreateException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.value.DialogLink;
import com.sap.sdt.util.value.table.ObjectTable;

public class ApprovalRollingPatchStep extends DeploymentWizardStep {
    /**
     * Passed to the superclass as the step name and also returned by getUI, so the step and its UI
     * share one name.
     */
    private final static String UI_NAME_APPROVE_ROLLBACK_ROLLING_PATCH = "ApproveRollbackDeployment";

    /**
     * Dialog names that prepareUI writes through setDialogToShowVariable; this one is chosen only
     * when the queue's approval status is NEED_APPROVAL.
     */
    private static final String UI_NAME_APPROVE_ROLLING_PATCH = "ApproveRollingPatch";

    /**
     * Shown for every approval status other than NEED_APPROVAL.
     */
    private static final String UI_NAME_ROLLBACK_ROLLING_PATCH = "ErrorRollbackRollingPatch";

    /**
     * Names of the dialog variables set by setOveralDeploymentMessage: the joined message text
     * here, and a boolean flag below.
     */
    private static final String OVERALL_DEPLOY_MESSAGES = "OVERALL_DEPLOY_MESSAGES";

    private static final String HAS_OVERALL_DEPLOY_MESSAGES = "HAS_OVERALL_DEPLOY_MESSAGES";

    /**
     * Column layout of the DEPLOY_QUEUE table; the order must match the Object[] rows built in
     * prepareApproveRollbackDetails, and each name pairs with the class at the same index in the
     * next array.
     */
    private static String[] deploymentTableColumnNamesForApproveRollback = { "Key", "Name", "CurrentSP", "TargetSP", "Status",
            "Details" };

    /**
     * Same length and order as the names; Key holds the 1-based Long position and Details holds a
     * DialogLink.
     */
    private static Class[] deploymentTableColumnClassesForApproveRollback = { Long.class, String.class, String.class,
            String.class, String.class, DialogLink.class };

    public ApprovalRollingPatchStep(DeploymentWizardStepParams params) {
        super(UI_NAME_APPROVE_ROLLBACK_ROLLING_PATCH, params);

    }

    /**
     * @return UI Wizard Step UI Name
     */
    @Override
    public String getUI() throws WizardStepException {
        return UI_NAME_APPROVE_ROLLBACK_ROLLING_PATCH;
    }

    /**
     * Prepare the UI details panel for Approved Rolling Patch
     */
    @Override
    public void prepareUI(WizardAction action) throws WizardStepException {

        DeploymentApprovalStatus approvalStatus = getDeploymentWizardModel().getDeployQueue().getDeploymentApprovalStatus();

        // Prepare the Deployment Queue for Details Tab
        prepareApproveRollbackDetails();
        // Any status other than NEED_APPROVAL, including null, falls through to the rollback-error
        // dialog, because equals on the constant returns false for those values.
        if (DeploymentApprovalStatus.NEED_APPROVAL.equals(approvalStatus)) {
            setDialogToShowVariable(UI_NAME_APPROVE_ROLLING_PATCH);
        } else {
            setDialogToShowVariable(UI_NAME_ROLLBACK_ROLLING_PATCH);
        }

    }

    /**
     * Process the UI Wizard Step
     */
    @Override
    public void processUI(WizardAction action) throws WizardStepException {

        // COMMIT and ROLLBACK follow one pattern; any other action leaves the queue untouched and
        // only re-enables the navigation buttons at the end.
        if (DeploymentWizardAction.COMMIT.equals(action)) {

            // Stays null on success; when the facade call fails it holds the thrown exception, so
            // the finally block can tell postUpdateRefresh both that an error happened and where
            // to attach later failures.
            WizardStepException parentException = null;
            // If raising the tab event fails, a WizardStepException is thrown here and the queue
            // is never committed.
            disableDeployedComponentsTab(); // disable Components tab before
            // commit the queue.
            statusLineMessage("msg.jspm.gui.deployment.108"); // add a message in status line
            try {
                getDeploymentFacade().commitQueue(getDeploymentWizardModel().getDeployQueue());
            } catch (DeploymentException de) {
                parentException = new WizardStepException("msg.jspm.gui.deployment.110");
                parentException.addChild(de);
                // The finally block runs before this exception leaves the method, so
                // postUpdateRefresh can still add save or refresh errors as children of the very
                // object the caller receives.
                throw parentException;
            } finally {
                statusLineMessage("msg.jspm.gui.deployment.109"); // notify the user in the status line
                // updateDone is true only when the commit succeeded, so usage activation runs only
                // after a successful commit.
                postUpdateRefresh(parentException, parentException == null);
            }
        } else if (DeploymentWizardAction.ROLLBACK.equals(action)) {

            WizardStepException parentException = null;
            disableDeployedComponentsTab(); // disable Components tab before
            // rolling back the queue.
            statusLineMessage("msg.jspm.gui.deployment.111"); // add a message in status line
            try {
                // Mirrors the commit branch; a successful rollback also passes updateDone as true,
                // so usages are activated in that case as well.
                getDeploymentFacade().rollbackQueue(getDeploymentWizardModel().getDeployQueue());
            } catch (DeploymentException de) {
                parentException = new WizardStepException("msg.jspm.gui.deployment.113");
                parentException.addChild(de);
                throw parentException;
            } finally {
                statusLineMessage("msg.jspm.gui.deployment.112"); // notify the user in the status line
                postUpdateRefresh(parentException, parentException == null);
            }

        }
        // Reached only when no exception escaped: after a successful commit or rollback, or for
        // any other action.
        setCanContinue(true);
        setCanReverse(true);
    }

    /**
     * Send a message to JSPM's status line
     *
     * @param messageID id of the message
     */
    private void statusLineMessage(String messageID) {
        try {
            // Failures to raise the status event are logged and swallowed, so a status-line
            // problem never interrupts commit, rollback or refresh.
            getDialogFactory().getEventListener().eventRaised(new StatusEvent(this, MessageProvider.getMessage(messageID)));
        } catch (DiagException statusLineE) {
            getLogger().error(this.getClass(), new JavaException(statusLineE));
        }
    }

    /**
     * Disable the Deployed Components Tab
     *
     * @exception WizardStepException thrown if an error occurs
     */
    private void disableDeployedComponentsTab() throws WizardStepException {
        try {
            // The tab is selected by the index 1; unlike statusLineMessage, a failure here is
            // logged and then rethrown.
            EventIF disableDeployedComponentsTab = new TabStateEvent(this, new Integer(1), TabStateEvent.DISABLE);
            getDialogFactory().getEventListener().eventRaised(disableDeployedComponentsTab);
        } catch (DiagException e) {

            WizardStepException newEx = new WizardStepException("msg.jspm.gui.deployment.033");
            newEx.addChild(e);
            getLogger().error(this.getClass(), newEx);
            throw newEx;

        }
    }

    /**
     * Enables the Deployed Components Tab
     *
     * @exception WizardStepException thrown if an error occurs
     */
    private void enableDeployedComponentsTab() throws WizardStepException {
        try {
            // Same tab index with ENABLE, so postUpdateRefresh can undo the disable done in
            // processUI.
            EventIF disableDeployedComponentsTab = new TabStateEvent(this, new Integer(1), TabStateEvent.ENABLE);
            getDialogFactory().getEventListener().eventRaised(disableDeployedComponentsTab);
        } catch (DiagException e) {
            WizardStepException newEx = new WizardStepException("msg.jspm.gui.deployment.034");
            newEx.addChild(e);
            getLogger().error(this.getClass(), newEx);
            throw newEx;

        }
    }

    /**
     * Saves the deployment state and refreshes the current deployment information. It is
     * called directly after committing or rolling back an existing deployment process.
     *
     * @param parentException An exception that has been thrown before
     * @param updateDone whether the usages have to be activated
     */
    public void postUpdateRefresh(WizardStepException parentException, boolean updateDone) {

        // Save errors never propagate: they are attached to parentException when one exists,
        // otherwise wrapped and logged, and the refresh goes on.
        try {
            getDeploymentFacade().save();
        } catch (DeploymentException de) {

            if (parentException != null) {
                parentException.addChild(de);
            } else {

                WizardStepException newEx = new WizardStepException("msg.jspm.gui.deployment.001");
                newEx.addChild(de);
                getLogger().error(this.getClass(), newEx);
            }
        }

        // Update Deployment state
        if (DeploymentStatus.FAILED.equals(getDeploymentWizardModel().getDeployQueue().getDeploymentStatus())) {
            setToError();
        }

        // Refresh, usage activation and re-enabling the tab happen only when the suspend status is
        // UNKNOWN; for any other suspend status the tab disabled in processUI stays disabled.
        if (getDeploymentWizardModel().getDeployQueue().getDeploymentSuspendStatus().equals(DeploymentSuspendStatus.UNKNOWN)) {

            try {
                // refresh deployed components list
                statusLineMessage("msg.jspm.gui.deployment.070");
                // The provider is refreshed first, so the session update and usage activation
                // below work on the new component list.
                getDeployedComponentsProvider().refresh();
                getDeploymentWizardModel().getJspmSessionInformation().updateSession(getDeployedComponentsProvider());
                statusLineMessage("msg.jspm.gui.deployment.071");

                if (updateDone) {
                    try {
                        // Activate usage type definitions
                        UsageIF[] activatedUsages = getDeploymentFacade().activateUsages(getDeployedComponentsProvider(),
                                getDeploymentWizardModel().getDeployQueue());
                        getTracer().info(this.getClass(), "Usages: " + activatedUsages.toString());
                        // A message is added only when at least one usage was activated; an empty
                        // array leaves the queue messages unchanged.
                        if (activatedUsages.length > 0) {
                            getDeploymentWizardModel().getDeployQueue().addDeploymentMessage(
                                    DeploymentWizardStepHelper.buildUsageMessage(activatedUsages));
                        }

                    } catch (Exception e) {
                        // Any exception from activation, runtime ones included, becomes a queue
                        // message instead of aborting the refresh.
                        getLogger().error(this.getClass(), new JavaException(e));
                        getDeploymentWizardModel().getDeployQueue().addDeploymentMessage(
                                MessageProvider.getMessage("msg.jspm.gui.deployment.049", new String[] { e.getMessage() }));
                        // in case the status is "deployed" modify the status to
                        // "deployed with warnings"
                        if (getDeploymentWizardModel().getDeployQueue().getDeploymentStatus().equals(DeploymentStatus.DEPLOYED)) {
                            getDeploymentWizardModel().getDeployQueue().setDeploymentStatus(
                                    DeploymentStatus.DEPLOYED_WITH_WARNING);
                        }

                    }
                }
                getDeploymentWizardModel().getJspmSessionInformation().updateSession(getDeployedComponentsProvider());
            } catch (ComponentsProviderException cpe) {
                // Provider errors follow the same rule as save errors: chained to parentException
                // if present, otherwise wrapped and logged.
                if (parentException != null) {
                    parentException.addChild(cpe);
                } else {
                    WizardStepException newEx = new WizardStepException("msg.jspm.gui.008");
                    newEx.addChild(cpe);
                    getLogger().error(this.getClass(), newEx);
                }
            }

            try {
                // Kept outside the provider try block, so the tab is re-enabled even when the
                // refresh failed.
                enableDeployedComponentsTab();
            } catch (WizardStepException e) {
                // enableDeployedComponentsTab has already logged its own wrapper; here that
                // wrapper is chained to parentException or wrapped and logged once more.
                if (parentException != null) {
                    parentException.addChild(e);
                } else {
                    WizardStepException newEx = new WizardStepException("msg.jspm.gui.deployment.034");
                    newEx.addChild(e);
                    getLogger().error(this.getClass(), newEx);
                }
            }
        }

    }

    /**
     * Prepare the table for ApproveRollback details
     *
     * @exception WizardStepException If problems occure.
     */
    private void prepareApproveRollbackDetails() throws WizardStepException {

        String message = "";
        // The message is built only when the engine is not running and its start is reported as
        // failed; in every other case it stays empty and nothing is added.
        if (!getDeploymentFacade().isJ2EEEngineRunning() && getDeploymentFacade().isJ2EEEngineStartFailed()) {
            // Prepare error message
            message = MessageProvider.getMessage("msg.jspm.gui.deployment.072");
        }
        if (!message.equals("")) {
            // Only if an error occured
            getDeploymentWizardModel().getDeployQueue().addDeploymentMessage(message);
            getLogger().error(this.getClass(), message);
        }

        // Set the overall deployment messages
        setOveralDeploymentMessage(getDeploymentWizardModel().getDeployQueue().getDeploymentMessages());

        // Create the table with approve message
        DeploymentItemIF[] deploymentItems = getDeploymentWizardModel().getDeployQueue().getDeploymentItemSequence();
        // Rebuilt on each prepareUI call, so the rows follow the queue's current item sequence.
        ObjectTable newTable = new ObjectTable(deploymentTableColumnNamesForApproveRollback,
                deploymentTableColumnClassesForApproveRollback, 1);

        // Create DialogLinkCreationHelper for calling approve details
        com.sap.sdt.jspm.gui.deployment.DialogLinkCreationHelper dialogLinkCreator = new com.sap.sdt.jspm.gui.deployment.DialogLinkCreationHelper(
                getDialogFactory(), getDialogVariableHandler());
        String buttonLabel = "";
        // One label shared by every Details link in the table.
        buttonLabel = MessageProvider.getMessage("msg.jspm.gui.deployment.017");

        // Fill the table with approve information
        for (int i = 0; i < deploymentItems.length; i++) {

            String name = deploymentItems[i].getComponent().getNewUnit().getName();
            String vendor = deploymentItems[i].getComponent().getNewUnit().getVendor();
            SDTDeliveryUnitIF oldSdu = deploymentItems[i].getComponent().getOldUnit();
            // An item without an old unit shows an empty CurrentSP, while TargetSP is always built
            // from the new unit.
            String oldSP = (oldSdu == null ? "" : VersionHelper.createVersionString(oldSdu, true, false));
            String targetSP = VersionHelper.createVersionString(deploymentItems[i].getComponent().getNewUnit(), true, false);

            try {
                // The status is shown in the table together with a link
                // that opens the item's deployment messages in a dialog
                String status = "";

                // DEPLOYED, DEPLOYED_WITH_WARNING and NEW each get their own text; every other
                // status, FAILED included, takes the last branch.
                if (DeploymentStatus.DEPLOYED.equals(deploymentItems[i].getDeploymentStatus())) {
                    status = MessageProvider.getMessage("msg.jspm.gui.deployment.013");
                } else if (DeploymentStatus.DEPLOYED_WITH_WARNING.equals(deploymentItems[i].getDeploymentStatus())) {
                    status = MessageProvider.getMessage("msg.jspm.gui.deployment.014");
                } else if (DeploymentStatus.NEW.equals(deploymentItems[i].getDeploymentStatus())) {
                    status = MessageProvider.getMessage("msg.jspm.gui.deployment.023");
                } else {
                    status = MessageProvider.getMessage("msg.jspm.gui.deployment.015");
                }

                DialogLink linkDetails = dialogLinkCreator.create(deploymentItems[i].getDeploymentMessages(), buttonLabel,
                        true);
                // Key is i + 1, so rows are numbered from 1 in queue order, e.g. the third item
                // gets Key 3; Name joins vendor and name with a slash, so vendor v and name n give
                // v/n.
                newTable.add(new Object[] { new Long(i + 1), vendor + "/" + name, oldSP, targetSP, status, linkDetails });

            } catch (DialogCreateException e) {

                // A link failure on any item aborts the whole method, so DEPLOY_QUEUE is not set
                // on that call and the closing status message is not sent.
                WizardStepException newEx = new WizardStepException("msg.jspm.gui.deployment.018", new String[] { deploymentItems[i]
                        .getComponent().getNewUnit().getName() });
                newEx.addChild(e);
                throw newEx;

            }

        }
        // add the variable
        VariableIF objTable = new ObjectTableVariable("DEPLOY_QUEUE", newTable);
        // The table is published only after every row was built successfully.
        getDialogVariableHandler().setVariable(objTable);

        try {
            getDialogFactory().getEventListener().eventRaised(
                    new StatusEvent(this, MessageProvider.getMessage("msg.jspm.gui.deployment.069")));
        } catch (DiagException statusLineE) {
            getLogger().error(this.getClass(), new JavaException(statusLineE));
        }

    }

    /**
     * Creates and sets a variable with all error messages
     *
     * @param messages The current deployment messages
     */
    private void setOveralDeploymentMessage(String[] messages) {

        String errorMsg = "";
        // A null array is treated as empty, which gives an empty text and a false flag.
        int l = ((messages == null) ? 0 : messages.length);
        for (int i = 0; i < l; i++) {
            // Each message is followed by an HTML line break and a newline, so messages a and b
            // give a<br>\nb<br>\n.
            errorMsg = errorMsg + messages[i] + ((i < l) ? "<br>\n" : "");
        }
        VariableIF errorMsgVar = new StringVariable(OVERALL_DEPLOY_MESSAGES, errorMsg);
        getDialogVariableHandler().setVariable(errorMsgVar);

        // The flag is false only for a null or empty array, since each message adds at least the
        // line break to the text.
        getDialogVariableHandler().setVariable(new BooleanVariable(HAS_OVERALL_DEPLOY_MESSAGES, errorMsg.length() > 0));

    }

}
