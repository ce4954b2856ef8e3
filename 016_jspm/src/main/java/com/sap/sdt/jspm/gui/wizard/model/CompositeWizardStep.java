package com.sap.sdt.jspm.gui.wizard.model;

import java.util.Stack;

/**
 * CompositeWizardStep is an implementation of the Composite design pattern. It
 * allows to combine several {@link BranchWizardStep}s into a single one.
 */
public class CompositeWizardStep extends BranchWizardStep implements
        MsgIdConstants {

    /**
     * While true, the next prepareUI enters the composite instead of moving between sub-steps.
     * init() sets it back to true.
     */
    private boolean firstPass = true;

    private BranchWizardStep currentSubStep = null;

    private Stack<BranchWizardStep> stepsHistory = new Stack<BranchWizardStep>();

    /**
     * @param name
     *            the name of this composite step
     */
    public CompositeWizardStep(String name) {
        super(name);
    }

    /**
     * @see WizardStep#getUI()
     */
    public String getUI() throws WizardStepException {
        // Valid only after prepareUI has set a current sub-step.
        return getCurrentSubStep().getUI();
    }

    /**
     * @see WizardStep#prepareUI(WizardAction)
     */
    public void prepareUI(WizardAction action) throws WizardStepException {

        if (firstPass) {
            // Entering sets the current sub-step, which must happen before its prepareUI is called
            // below.
            enterCompositeStepInternal(action);
            firstPass = false;
        } else {
            gotoSubStep(action);
        }
        getCurrentSubStep().prepareUI(action);

    }

    /**
     * @see WizardStep#processUI(WizardAction)
     */
    public void processUI(WizardAction action) throws WizardStepException {
        getCurrentSubStep().processUI(action);

        // Pushes only when NEXT leaves the composite from its last sub-step. A later BACK into
        // this composite pops it to resume there.
        if (action.equals(WizardAction.NEXT)
                && canContinue()
                && getCurrentSubStep().isHistoryEnabled()) {
            // Push current step into history when leaving the composite step
            stepsHistory.push(getCurrentSubStep());
        }

    }

    /**
     * @see WizardStep#init()
     */
    public void init() {
        super.init();
        // History is kept across init, so re-entering by BACK can resume the last sub-step.
        this.firstPass = true;
    }

    /**
     * @see WizardStep#canCancel()
     */
    public boolean canCancel() {
        // Cancelling requires both the sub-step and the composite itself to allow it.
        return getCurrentSubStep().canCancel() && super.canCancel();
    }

    /**
     * @see WizardStep#canContinue()
     */
    public boolean canContinue() {
        // It is possible to go next if we are in last step of the wizard
        return getCurrentSubStep().canContinue()
                && getCurrentSubStep().getNextStep() == null;
    }

    /**
     * @see WizardStep#canReverse()
     */
    public boolean canReverse() {
        // It is possible to go back if current wizard step allows it and if
        // there is no sub step left in the history
        return getCurrentSubStep().canReverse() && stepsHistory.empty();
    }

    /**
     * Set currentSubStep and initialize it.
     * 
     * @param batchWizardStep
     *            the new value of current sub step.
     */
    protected void setCurrentSubStep(BranchWizardStep batchWizardStep) {
        // init() runs on every switch, including BACK, so the sub-step's navigation flags are
        // reset to true.
        this.currentSubStep = batchWizardStep;
        getCurrentSubStep().init();
    }

    /**
     * Goes to previous or next sub step, depending on the action given as
     * parameter. Only when NEXT and current step can continue or when BACK and
     * current step can reverse.
     * 
     * @param action
     *            the action used to run the step
     */
    protected void gotoSubStep(WizardAction action) {
        // When current step can reverse, we go to last step in history
        if (action == WizardAction.BACK && getCurrentSubStep().canReverse()) {
            // History must be non-empty here, since Stack.pop throws EmptyStackException on an
            // empty stack.
            setCurrentSubStep(stepsHistory.pop());
        }
        // When current step can continue, we go to the next step
        else if (action == WizardAction.NEXT
                && getCurrentSubStep().canContinue()) {
            if (getCurrentSubStep().isHistoryEnabled()) {
                // Push into history only if enabled
                stepsHistory.push(getCurrentSubStep());
            }
            // The current sub-step must have a next step here, because setCurrentSubStep calls
            // init() on it.
            setCurrentSubStep(getCurrentSubStep().getNextStep());
        }
    }

    /**
     * @return Returns the current sub step.
     */
    public BranchWizardStep getCurrentSubStep() {
        return currentSubStep;
    }

    /**
     * Code executed once per composite wizard step once the sub step of this
     * composite step has been initialized. This allows to run some code once
     * per composite step if necessary.
     * 
     * @param lastAction
     *            the last action that triggered this composite wizard step
     */
    protected void enterCompositeStep(WizardAction lastAction) {
    }

    /**
     * Enters the current sub wizard step at a composite level. Subclasses might
     * override @see enterCompositeStep(WizardAction) so that they trigger
     * customized code once a composite step is set.
     * 
     * @param lastAction
     *            the last action that triggered this composite wizard step
     * @throws WizardStepException
     *             if there is no first sub step
     */
    private void enterCompositeStepInternal(WizardAction lastAction)
            throws WizardStepException {
        // In case of back action, we get previous step from
        // history and set it as current one
        if (lastAction.equals(WizardAction.BACK) && !stepsHistory.isEmpty()) {
            setCurrentSubStep(stepsHistory.pop());
        }
        // In case of next action, current step is set to
        // first step since this is a composite step
        else {
            // The composite's own branch list supplies its first sub-step. With no matching
            // candidate, entering fails with MSG_JSPM_WIZARD_002.
            if (getNextStep() == null) {
                throw new WizardStepException(MSG_JSPM_WIZARD_002);
            }
            setCurrentSubStep(getNextStep());
            // History is cleared when entering the composite step this way
            stepsHistory.clear();
        }
        // The hook runs after the sub-step is set and initialized, but before its prepareUI.
        enterCompositeStep(lastAction);
    }
}
