package com.sap.sdt.jspm.gui.wizard.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A BranchWizardStep allows to choose between several substeps by testing the
 * conditions given to them.
 */
public abstract class BranchWizardStep extends WizardStep {
	
	/**
	 * Candidates are kept in insertion order, and the first one whose condition holds wins.
	 */
	private List<ConditionStepData> nextSteps = new ArrayList<ConditionStepData>();

	/** Defines the condition to know whether this step must be skipped or not */
	private WizardConditionIF optionalCondition = null;
	
	/** Defines whether history should be performed for this item steps */
    private boolean historyEnabled = true;

    /**
     * Creates a simple branch step.
     * 
     * @param name
     *            the name of the {@link BranchWizardStep} used.
     */
    protected BranchWizardStep(String name) {
        super(name);
    }

    /**
     * Adds a new <code>branchWizardStep</code> to the list of possible choices.
     * An empty condition is associated with it.
     * 
     * @param branchWizardStep
     *            the possible next choice
     */
    public void addNextStep(BranchWizardStep branchWizardStep) {
        // WizardCondition always evaluates to true and never reads its null model, so this
        // candidate is unconditional. Any candidate added after it is never reached.
        addNextStep(branchWizardStep, new WizardCondition(null));
    }

    /**
     * Adds an association between a condition and a possible next choice.
     * 
     * @param branchWizardStep
     *            the possible next choice
     * @param condition
     *            the condition that must be tested and result true to allow this
     *            step
     */
    public void addNextStep(BranchWizardStep branchWizardStep,
            WizardConditionIF condition) {
        nextSteps.add(new ConditionStepData(condition, branchWizardStep));
    }

    /**
     * This method checks the conditions associated with each possible next
     * choice and returns the first step that succeeded. If that step is
     * optional, its own next step is returned instead.
     * 
     * @return the first found step having a true condition, or
     *         <code>null</code> if there is none
     */
    public BranchWizardStep getNextStep() {
        // If no condition holds, null is returned and callers treat that as the end of the path.
        for (ConditionStepData conditionalStep : nextSteps) {
            if (conditionalStep.getCondition().evaluate()) {
                // An optional step is never returned. Its own getNextStep is used instead, which
                // recurses through chains of optional steps and may yield null.
                if (conditionalStep.getStep().isOptional()) {
                    // Nothing to do, this step is passed
                    return conditionalStep.getStep().getNextStep();
                } else {
                    return conditionalStep.getStep();
                }
            }
        }

        // At this point, it means that we have reached the end of the wizard
        return null;
    }

    /**
     * Returns whether this step allow history management or not. On default,
     * branch steps allow history management but subclasses can overwrite this
     * property.
     * 
	 * @return <code>true</code> if this step allow history management,
	 *         <code>false</code> otherwise
     */
    public boolean isHistoryEnabled() {
    	// CompositeWizardStep reads this to decide whether the step goes onto its back history.
    	return historyEnabled;
    }
    
    /**
     * Allows to enable/disable history management for this step. On default,
     * this property is enabled but subclasses can overwrite this value.
     * 
     * @param historyEnabled
     *            the new value of the history property
     */
    public void setHistoryEnabled(boolean historyEnabled) {
        this.historyEnabled = historyEnabled;
    }
    
    /**
     * Define the condition under which this steps is optional.
     * 
     * @param optionalCondition
     *            the condition that makes this step optional
     */
    public void setOptionalCondition(WizardConditionIF optionalCondition) {
        this.optionalCondition = optionalCondition;
    }
    
    /**
	 * @return <code>true</code> if this step is optional, <code>false</code>
	 *         otherwise
	 */
    public boolean isOptional() {
    	// Without an optional condition the step is never skipped. The condition is evaluated
    	// again on every call.
    	return optionalCondition != null && optionalCondition.evaluate();
    }
    
    /**
     * This class associates a condition with a BranchWizardStep.
     */
    private class ConditionStepData {
        private final WizardConditionIF condition;

        private final BranchWizardStep step;

        public ConditionStepData(WizardConditionIF condition,
                BranchWizardStep step) {
            this.condition = condition;
            this.step = step;
        }

        public WizardConditionIF getCondition() {
            return condition;
        }

        public BranchWizardStep getStep() {
            return step;
        }
    }

}
