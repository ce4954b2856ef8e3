package com.sap.sdt.jspm.gui.wizard.model;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is a very simple implementation of a <code>WizardIF</code>
 * implemented by an ordered set of {@link WizardStep}s. Some of these step can
 * be optional, however this decision is left to the concrete classes that
 * derive from this one.
 */
public abstract class AbstractWizard implements WizardIF, MsgIdConstants {
	public static final String RCSINFO = "$Id:";

	/** This list with all the steps of this wizard implementation. */
	private List wizardSteps = new ArrayList();

	/**
	 * The index of the current step in the <code>wizardSteps</code> list.
	 */
	private int currentStepIndex = 0;

	/**
	 * @see #addWizardStepListener(WizardStepListenerIF)
	 * @see #removeWizardStepListener(WizardStepListenerIF)
	 */
	private List listeners = new ArrayList();

	protected AbstractWizard() {
	}

	/**
	 * Adds a new {@link WizardStep} to this wizard, to the end of the steps
	 * sequence.
	 * 
	 * @param step
	 *            the new step
	 */
	protected void addWizardStep(WizardStep step) {
		wizardSteps.add(step);
	}

	/**
	 * Adds a new {@link WizardStep} to this wizard, at a given position in the
	 * steps sequence.
	 * 
	 * @param index
	 *            the position in the step sequence
	 * @param step
	 *            the new step
	 */
	protected void addWizardStep(int index, WizardStep step) {
		// index must be in 0..size or List.add throws. currentStepIndex is not adjusted, so
		// inserting at or before it changes which step is current.
		wizardSteps.add(index, step);
	}

	/**
	 * Removes an existing {@link WizardStep} from this wizard. If the item to
	 * remove is not from the sequence, nothing is done.
	 * 
	 * @param step
	 *            the existing {@link WizardStep}
	 * @return <code>true</code> if the step was indeed in the sequence
	 */
	protected boolean removeWizardStep(WizardStep step) {
		// Unlike removal by index, this leaves currentStepIndex unchanged.
		return wizardSteps.remove(step);
	}

	/**
	 * Removes an existing {@link WizardStep} from this wizard at a given
	 * sequence position. If the index has an illegal value <code>null</code>
	 * is returned.
	 * 
	 * @param index
	 *            the given position in the step sequence
	 * @return the removed {@link WizardStep} or <code>null</code>
	 */
	protected WizardStep removeWizardStep(int index) {
		if (index < 0 || index >= wizardSteps.size()) {
			return null;
		}
		// Removing the current step moves the index back by one. At index 0 it stays 0 and now
		// points at the former second step, or out of range if the list is empty.
		if (currentStepIndex == index && currentStepIndex > 0) {
			currentStepIndex--;
		}
		return (WizardStep) wizardSteps.remove(index);

	}

	/**
	 * @see WizardIF#isCurrentStep()
	 */
	public boolean isCurrentStep() {
		// False for an empty step list; getCurrentStep then throws.
		return (currentStepIndex >= 0 && currentStepIndex < wizardSteps.size());
	}

	/**
	 * Sets the current {@link WizardStep}
	 * 
	 * @param index
	 *            the position of this step in the {@link WizardStep}s sequence
	 */
	protected void setCurrentStepIndex(int index) {
		if (index < 0 || index >= wizardSteps.size()) {
			return;
		}
		// init() runs only when the index actually changes, so selecting the current step again
		// does not reinitialize it.
		if (currentStepIndex != index) {
			currentStepIndex = index;
			WizardStep step = (WizardStep) wizardSteps.get(currentStepIndex);
			step.init();
		}
	}

	/**
	 * 
	 * @return the index of the currently active {@link WizardStep}
	 */
	protected int getCurrentStepIndex() {
		return currentStepIndex;
	}

	/**
	 * @see WizardIF#getCurrentStep()
	 */
	public WizardStep getCurrentStep() throws WizardException {
		try {
			return (WizardStep) wizardSteps.get(currentStepIndex);
		} catch (IndexOutOfBoundsException e) {
			// An out-of-range index is reported as a WizardException carrying MSG_JSPM_WIZARD_001.
			throw new WizardException(MSG_JSPM_WIZARD_001, e);
		}
	}

	/**
	 * @see WizardIF#getWizardSteps()
	 */
	public List getWizardSteps() {
		// Returns the live list, so changes made by callers change this wizard's steps.
		return wizardSteps;
	}

	/**
	 * @see WizardIF#addWizardStepListener(WizardStepListenerIF)
	 */
	public void addWizardStepListener(WizardStepListenerIF listener) {
		// Duplicates are detected with equals, so a listener is notified at most once per event.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * @see WizardIF#removeWizardStepListener(WizardStepListenerIF)
	 */
	public void removeWizardStepListener(WizardStepListenerIF listener) {
		listeners.remove(listener);
	}

	/**
	 * Used internally by this class to fire a {@link WizardStepEvent} that
	 * indicates that a certain {@link WizardStep} has started.
	 * 
	 * @param event
	 *            the event passed to the listeners
	 */
	protected void fireWizardStepStartedEvent(WizardStepEvent event) {
		// Dispatch iterates over a snapshot, so a listener may add or remove listeners inside its
		// callback without a ConcurrentModificationException.
		WizardStepListenerIF[] listenersCopy = getListenersCopy();
		if (listenersCopy == null) {
			return;
		}
		for (int i = 0; i < listenersCopy.length; i++) {
			listenersCopy[i].wizardStepStarted(event);
		}
	}

	/**
	 * Used internally by this class to fire a {@link WizardStepEvent} that
	 * indicates that a certain {@link WizardStep} has finished.
	 * 
	 * @param event
	 *            the event passed to the listeners
	 */
	protected void fireWizardStepFinishedEvent(WizardStepEvent event) {
		WizardStepListenerIF[] listenersCopy = getListenersCopy();
		if (listenersCopy == null) {
			return;
		}
		for (int i = 0; i < listenersCopy.length; i++) {
			listenersCopy[i].wizardStepFinished(event);
		}
	}

	/**
	 * Returns a copy of the <b>listeners</b> list.
	 * 
	 * @return a {@link WizardStepListenerIF}[].
	 */
	private synchronized WizardStepListenerIF[] getListenersCopy() {
		// The zero-length array makes toArray allocate an array of the exact listener type.
		return (WizardStepListenerIF[]) listeners
				.toArray(new WizardStepListenerIF[0]);
	}

}
