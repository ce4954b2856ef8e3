package com.sap.sdt.jspm.gui.wizard.model;

import com.sap.sdt.jspm.gui.deployment.DeploymentWizardModel;

/**
 * Base condition that always holds. The model is kept for subclasses and may be null, as
 * BranchWizardStep.addNextStep passes it.
 */
public class WizardCondition implements WizardConditionIF {

    protected final DeploymentWizardModel model;

    public WizardCondition(DeploymentWizardModel model) {
        this.model = model;
    }

    /**
     * The default implementation (always true). This method would be overridden
     * by steps that have optional sub paths and therefore this default return
     * value would be set to false.
     * 
     * @return true if condition is satisfied, false otherwise
     */
    public boolean evaluate() {
        return true;
    }

}
