package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.jspm.gui.wizard.model.WizardAction;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepException;

/**
 * Class SelectArchivesSourceStep implements the wizard step to determine the source of the archives.
 * The user chooses between the inbox and the SMP as the source of the update archives.
 */
public class SelectArchivesSourceStep extends DeploymentWizardStep {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/SelectArchivesSourceStep.java#1 $";
	
    //UI Steps
    
    /** Name of the UI for the step **/
    public static final String UI_NAME_SELECT_COMPONENTS_SP  = "ArchiveSource"; //$NON-NLS-1$
    
    /** Name of the wizard step **/
    public static final String DEPLOYMENT_WIZARD_STEP_ARCHIVE_SOURCE = "archiveSource"; //$NON-NLS-1$
    
    
    // Variable names
    
    /** Variable to mark the inbox as source (inbox/SMP) */
    private static final String VARIABLE_LOCAL      = "INBOX"; //$NON-NLS-1$
    
    /** Variable to mark the SMP as source (inbox/SMP) */
    private static final String VARIABLE_SMP        = "SMP"; //$NON-NLS-1$
    
    /** Constructor */
    public SelectArchivesSourceStep(final DeploymentWizardStepParams params) {
        // The step is registered under the step name, while getUI returns a different UI name.
        super(DEPLOYMENT_WIZARD_STEP_ARCHIVE_SOURCE, params);
    }
    
    @Override
    public String getUI() throws WizardStepException {
        return UI_NAME_SELECT_COMPONENTS_SP;
    }

    @Override
    public void prepareUI(final WizardAction action) throws WizardStepException {
       //Nothing to do here at the moment
    }
    
    @Override
    public void processUI(final WizardAction action)
            throws WizardStepException {
        // If both flags are true, the inbox wins. If neither is true, the source becomes UNKNOWN,
        // continuing is blocked and the step is put into error.
        if (isVariableTrue(VARIABLE_LOCAL)) {
            getLogger().info(getClass(), "msg.jspm.gui.deployment.136");
            getDeploymentWizardModel().setUpdateSource(DeploymentWizardModel.UpdateSource.UPDATE_SOURCE_INBOX);
        } else if (isVariableTrue(VARIABLE_SMP)) {
            getLogger().info(getClass(), "msg.jspm.gui.deployment.137");
            getDeploymentWizardModel().setUpdateSource(DeploymentWizardModel.UpdateSource.UPDATE_SOURCE_SMP);
        } else {
            getDeploymentWizardModel().setUpdateSource(DeploymentWizardModel.UpdateSource.UPDATE_SOURCE_UNKNOWN);
            setCanContinue(false);
            setToError();
        }
    }

    private boolean isVariableTrue(final String variable) {
        // A missing variable counts as false. An existing one must hold a Boolean, otherwise the
        // cast fails.
        return getDialogVariableHandler().getVariable(variable) != null &&
                ((Boolean) getDialogVariableHandler().getVariable(variable).getValue()).booleanValue();
    }
}
