package com.sap.sdt.jspm.gui.wizard.model;

import java.util.List;

/**
 * Each implementer of this interface will describe some kind of wizard
 * construction as a set of {@link WizardStep} instances that must be passed in
 * an specific order. Sometimes, this order will be dynamically changing
 * according to the choices made by the user.
 * <p>
 * Only methods to navigate the given wizard are offered by this interface,
 * including a method that returns all the steps in the wizard. It is this last
 * method the one that allows to construct the GUI that visually shows the
 * wizard.
 */
public interface WizardIF {

	/**
	 * In AbstractWizard, getWizardSteps returns the live list and getCurrentStep wraps an
	 * out-of-range index in a WizardException. Listener duplicates are detected with equals, and
	 * removing an absent listener does nothing.
	 */
	public static final String RCSINFO = "$Id:";

	/**
	 * @return true if the wizard is currently on some actual step
	 */
	public boolean isCurrentStep();

	/**
	 * Returns the current wizard step, i.e. the one the user is focused that
	 * needs direct interaction so that the user can continue.
	 * 
	 * @return the active {@link WizardStep} for this wizard
	 * @throws WizardException
	 *             if the current step reference is wrong, for example an index
	 *             out of bounds
	 */
	public WizardStep getCurrentStep() throws WizardException;

	/**
	 * Returns the list holding the steps in this wizard. The steps are
	 * instances of the class {@link WizardStep} and might have optional steps.
	 * 
	 * @return the list with all the wizard steps
	 */
	public List getWizardSteps();

	/**
	 * This method adds an object that is interested in {@link WizardStepEvent}.
	 * The method adds the object to an internal list of {@link WizardIF}-related
	 * listener objects. If the object is already present in the list, it is not
	 * added again.
	 * 
	 * @param listener
	 *            the object to be added to the list of listeners
	 */
	public void addWizardStepListener(WizardStepListenerIF listener);

	/**
	 * This method removes an object that is listening to {@link WizardStepEvent}s.
	 * If the object is not contained in the internal list, then this method will
	 * not do anything special.
	 * 
	 * @param listener
	 *            the object to be removed from the list of listeners
	 */
	public void removeWizardStepListener(WizardStepListenerIF listener);

}
