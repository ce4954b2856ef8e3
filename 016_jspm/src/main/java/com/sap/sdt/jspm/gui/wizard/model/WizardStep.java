package com.sap.sdt.jspm.gui.wizard.model;

import com.sap.sdt.jspm.tools.rec.JspmRecordingHelper;
import com.sap.sdt.jspm.tools.rec.Step;
import com.sap.sdt.jspm.tools.rec.StepGroup;
import com.sap.sdt.ucp.pce.build.PceListException;

/**
 * A step in the wizard. On the one hand the wizard step offers possible
 * actions and on the other hand it records its operations and their results
 * using the classes in the package {@link com.sap.sdt.jspm.tools.rec}
 * (classes {@link Step} and so on).
 * <p>
 * A {@link WizardStep} has several phases:
 * <ul>
 * <li><h2>Preparation</h2>
 * <OL>
 * <LI>{@link #init()}: First the status of the step is initialized.</LI>
 * <LI>{@link #prepareRecording(StepGroup)}: The recording of the actual step is
 * kicked off.</LI>
 * <LI>{@link #prepareUI(WizardAction)}: The UI of the step is prepared.</LI>
 * </OL>
 * <li><h2>Interaction</h2>
 * <OL>
 * <LI>The {@link #getUI()} method returns the UI layout of this step. The
 * {@link CompositeWizardStep} is a special case of a step that holds together
 * several other steps.</LI>
 * <LI>{@link #processUI(WizardAction)}: After the UI is over, we get notified
 * so that we can process the data we have gotten from the UI.</LI>
 * </OL>
 * <li><h2>Recording of the result</h2>
 * <OL>
 * <LI>{@link #setToOk()} or {@link #setToError()}/{@link #setToAbort()}:
 * whatever the result of running the action, the final status of the step gets
 * assessed.
 * <LI>{@link #discardRecording()}: The recording of the action is dropped.
 * </OL>
 * </UL>
 */
public abstract class WizardStep {

	public static final String RCSINFO = "$Id:";

	/**
	 * Just the name of the step. For visual debugging name is the label that
	 * appears in the wizard list of steps.
	 */
	private String name;

	/**
	 * @see #canCancel()
	 */
	private boolean canCancel = true;

	/**
	 * @see #canReverse()
	 */
	private boolean canReverse = true;

	/**
	 * @see #canContinue()
	 */
	private boolean canContinue = true;

	/**
	 * This property is required to avoid showing user an empty step. Actual
	 * value is set by subtypes.
	 * 
	 * @see WizardStep#isNeedUI()
	 */
	private boolean needUI = true;
	
	/** 
	 * @see #prepareRecording(StepGroup)
	 * @see #discardRecording()
	 */
	private Step actionStep = null;
	
	/** @see #setToRun() */
	private boolean isRunning = false;
	
	/**
	 * Creates a wizard step with a given name. This should be passed from the
	 * subclasses to be able to debug them in a simple manner.
	 * <p>
	 * Protected access to allow subclasses to use it.
	 * @param name
	 *            the name of this Wizard step
	 */
	protected WizardStep(String name) {
		// The name also labels the recording Step created in prepareRecording and is what toString
		// returns.
		this.name = name;
	}

	/**
	 * Some steps can be canceled but if some status has been changed already,
	 * then the action cannot be made reversible or cannot be canceled.
	 * 
	 * @return <code>true</code> if this step can be canceled
	 */
	public boolean canCancel() {
		return canCancel;
	}

	/**
	 * Not all steps allow to get out of them and go to the previous step and
	 * for example introduce another action. For example moving to the previous
	 * step is not allowed after having called an external software that changed
	 * the environment.
	 * 
	 * @return <code>true</code> if you can go to the previous step.
	 */
	public boolean canReverse() {
		return canReverse;
	}

	/**
	 * Not all steps can continue after finishing with this one. For example if
	 * an error happens, the user must correct it or quit the tool before moving
	 * on.
	 * 
	 * @return <code>true</code> if you can go to the next step.
	 */
	public boolean canContinue() {
		return canContinue;
	}

	/**
	 * A wizard object can be easily identified. This is important in case we
	 * want to print some verbose feedback to signal the wizard user what is
	 * going on.
	 * 
	 * @return the name of this wizard step
	 */
	public String getName() {
		return name;
	}

	/**
	 * The string returned by a wizard step is its associated name.
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return name;
	}

	/**
	 * Sets whether this step can be canceled.
	 * 
	 * @param canCancel
	 *            the new value of the <code>canCancel</code> property
	 */
	protected void setCanCancel(boolean canCancel) {
		this.canCancel = canCancel;
	}

	/**
	 * Flags set here hold until the next init() resets them to true.
	 */
	protected void setCanReverse(boolean canReverse) {
		this.canReverse = canReverse;
	}

	protected void setCanContinue(boolean canContinue) {
		this.canContinue = canContinue;
	}

	/**
	 * At the beginning of each step, the status flags for navigation must be
	 * set so that the navigation by the wizard doesn't get messed up.
	 * <p>
	 * Each subclass should override this to initialize all his internal status
	 * values.
	 */
	public void init() {
		// needUI and the recording state are not reset here. Overrides must call super.init(), or
		// the navigation flags keep the values from the previous visit.
		this.canCancel = true;
		this.canReverse = true;
		this.canContinue = true;
	}

	/**
	 * @return true if this step needs UI
	 */
	public boolean isNeedUI() {
		// Defaults to true, and subclasses clear it for steps with nothing to show.
		return needUI;
	}
	
	/**
	 * Use this method to change the <code>needUI</code> property.
	 * 
	 * @param value
	 *            the new value of the <code>needUI</code> property.
	 */
	protected void setNeedUI(boolean value) {
		this.needUI = value;
	}
	
	/**
	 * This method must be overwritten by particular steps so that they generate
	 * the actual UI for the step. In this form the step is ready to receive
	 * (maybe some) user interaction.
	 * 
	 * @param lastAction
	 *            used to be able to go back to the proper place before or after
	 *            these actions
	 * @throws WizardStepException
	 *             when JSPM cannot prepare this step
	 */
	public abstract void prepareUI(WizardAction lastAction) throws WizardStepException;

	
	/**
	 * This method must return the UI layout for this step.
	 *  
	 * @return the UI used to show the graphical UI to the user
	 */
	public abstract String getUI() throws WizardStepException;

	/**
	 * After the user interaction is over, the wizard step must process the
	 * data input, if any, and set its status accordingly.
	 * 
	 * @param lastAction
	 *            used to be able to determine whether to go back or next
	 * @throws WizardStepException
	 *             when JSPM cannot process this step
	 */
	public abstract void processUI(WizardAction lastAction) throws WizardStepException;
	
	/**
	 * Before doing any real work, the action associated to a wizard step 
	 * must be recorded. The given {@link StepGroup actionGroup} defines the
	 * position in the recording tree to add the action to.
	 * 
	 * @param actionGroup
	 *            the group holding this action
	 * @throws PceListException
	 *             when the action cannot be added to the group
	 */
	public void prepareRecording(StepGroup actionGroup) throws PceListException {
		// Each call creates and adds a new Step, so preparing twice adds two entries to the group.
		// Status setters act only on the latest one.
		actionStep = new Step(name);
		actionGroup.addStep(actionStep);
	}

	/**
	 * Discards the reference to the recorded {@link #actionStep} action.
	 */
	public void discardRecording() {
		// Afterwards the status setters pass a null step on to JspmRecordingHelper. isRunning is
		// left as it is.
		actionStep = null;
	}

	/*
	 *	START Recording API of the Step Group
	 *---------------------------------------------------------------------------
	 *	Do not use directly the actionStep object to set the running status
	 * of the action but use the management methods in this wizard, by doing 
	 * this, a management of the status is done.
	 *
	 */
	public void setToAbort() {
		// The running flag lets only the first of setToAbort, setToError, setToInit or setToOk
		// after setToRun reach the recording. Later calls do nothing.
		if(isRunning) {
			isRunning = false;
			JspmRecordingHelper.setToAbort(actionStep);
		}
	}

	public void setToAbort(Throwable e) {
		if(isRunning) {
			isRunning = false;
			JspmRecordingHelper.setToAbort(actionStep, e);
		}
	}

	public void setToError() {
		if(isRunning) {
			isRunning = false;
			JspmRecordingHelper.setToError(actionStep);
		}
	}

	public void setToError(Throwable e) {
		if(isRunning) {
			isRunning = false;
			JspmRecordingHelper.setToError(actionStep, e);
		}
	}
	
	/**
	 * Not guarded by isRunning, so this applies before or after a run and leaves isRunning
	 * unchanged. The same holds for setToNotSelected and setToSelected.
	 */
	public void setToIgnored() {
		JspmRecordingHelper.setToIgnored(actionStep);
	}

	public void setToInit() {
		if(isRunning) {
			isRunning = false;
			JspmRecordingHelper.setToInit(actionStep);
		}
	}	
	
	public void setToNotSelected() {
		JspmRecordingHelper.setToNotSelected(actionStep);
	}	
	
	public void setToOk() {
		if(isRunning) {
			isRunning = false;
			JspmRecordingHelper.setToOk(actionStep);
		}
	}

	/**
	 * Sets the corresponding recording step {@link com.sap.sdt.jspm.tools.rec.Step}
	 * to running state.
	 */
	public void setToRun() {
		// Expects prepareRecording to have created actionStep. Setting the flag enables exactly
		// one later final-status call.
		isRunning = true;
		JspmRecordingHelper.setToRun(actionStep);
	}
	
	public void setToSelected() {
		JspmRecordingHelper.setToSelected(actionStep);
	}
	/*
	 *	END Recording API of the Step Group
	 *---------------------------------------------------------------------------
	 */
}
