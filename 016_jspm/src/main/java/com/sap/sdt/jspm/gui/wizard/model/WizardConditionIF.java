package com.sap.sdt.jspm.gui.wizard.model;

/**
 * Called anew on every navigation check, so results follow the current state.
 */
public interface WizardConditionIF {

    /**
     * Evaluate the condition and return true or false based on the saved state.
     * 
     * @return true if the condition is satisfied, false otherwise
     */
    public boolean evaluate();
}
