package com.sap.sdt.jspm.gui.wizard.model;

/**
 * AbstractWizard calls these on a snapshot of its listener list, so a listener may unregister
 * itself inside a callback.
 */
public interface WizardStepListenerIF {

    public static final String RCSINFO = "$Id:";

    /**
     * Invoked when a wizard step starts.
     * 
     * @param evt
     *            the event with the started step
     */
    public void wizardStepStarted(WizardStepEvent evt);

    /**
     * Invoked when a wizard step finishes.
     * 
     * @param evt
     *            the event with the finished step
     */
    public void wizardStepFinished(WizardStepEvent evt);

}
