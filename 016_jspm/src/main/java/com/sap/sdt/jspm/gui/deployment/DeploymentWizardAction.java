/*
 * Adds six deployment-specific wizard actions and resolves command strings to them
 * case-insensitively. A name that matches none of the deployment commands is passed on to the base
 * WizardAction lookup.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.jspm.gui.wizard.model.WizardAction;

public class DeploymentWizardAction extends WizardAction {

    public static final DeploymentWizardAction RETRY = new DeploymentWizardAction("RETRY");
    public static final DeploymentWizardAction RESUME = new DeploymentWizardAction("RESUME");
    public static final DeploymentWizardAction PROCEED = new DeploymentWizardAction("PROCEED");
    public static final DeploymentWizardAction NEW_DEPLOYMENT = new DeploymentWizardAction("NEW_DEPLOYMENT");
    public static final DeploymentWizardAction COMMIT = new DeploymentWizardAction("COMMIT");
    public static final DeploymentWizardAction ROLLBACK = new DeploymentWizardAction("ROLLBACK");

    /**
     * The command texts differ from the action names given to the constructor; for example "New
     * Deployment", with a space, resolves to NEW_DEPLOYMENT, while "NEW_DEPLOYMENT" matches none
     * of them and goes to the base lookup.
     */
    private static final String ACTION_COMMAND_RETRY = "Retry";
    private static final String ACTION_COMMAND_RESUME = "Resume";
    private static final String ACTION_COMMAND_PROCEED = "Proceed";
    private static final String ACTION_COMMAND_NEW_DEPLOYMENT = "New Deployment";
    private static final String ACTION_COMMAND_COMMIT = "Commit";
    private static final String ACTION_COMMAND_ROLLBACK = "Rollback";

    protected DeploymentWizardAction(String name) {
        super(name);
    }

    /**
     * Returns null for a null name; matching ignores case, so "retry" and "RETRY" both give RETRY.
     */
    public static WizardAction getAction(String name) {
        WizardAction result = null;
        if (name != null) {
            if (name.equalsIgnoreCase(ACTION_COMMAND_RETRY)) {
                result = RETRY;
            } else if (name.equalsIgnoreCase(ACTION_COMMAND_RESUME)) {
                result = RESUME;
            } else if (name.equalsIgnoreCase(ACTION_COMMAND_PROCEED)) {
                result = PROCEED;
            } else if (name.equalsIgnoreCase(ACTION_COMMAND_NEW_DEPLOYMENT)) {
                result = NEW_DEPLOYMENT;
            } else if (name.equalsIgnoreCase(ACTION_COMMAND_COMMIT)) {
                result = COMMIT;
            } else if (name.equalsIgnoreCase(ACTION_COMMAND_ROLLBACK)) {
                result = ROLLBACK;
            } else {
                // Unmatched names are resolved by the base class.
                result = WizardAction.getAction(name);
            }
        }
        return result;
    }
}
