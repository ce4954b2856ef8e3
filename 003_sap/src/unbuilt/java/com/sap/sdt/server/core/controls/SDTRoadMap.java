package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTRoadMapIF;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the server-side implementation of a road map.
 * 
 */

public class SDTRoadMap extends SDTComponent {

    /**
     * Returns an unique value, describing the type of control.
     * 
     * @return an unique value, describing the type of control
     */
    public int getType() {
        return 27;
    }

    /**
     * Appends a step to this road map.
     */
    public void addStep(String stepName) {
        // The list is created lazily on the first added step.
        if (steps == null)
            steps = new ArrayList();
        steps.add(stepName);
        if (delegate != null)
            delegate().addStep(stepName);
    }

    /**
     * Inserts a step at the given index.
     */
    public void addStep(String stepName, int index) {
        if (steps == null)
            steps = new ArrayList();
        // index must lie between 0 and the current size, or the list throws before the delegate is
        // touched.
        steps.add(index, stepName);
        if (delegate != null)
            delegate().addStep(stepName, index);
    }

    /**
     * Sets the active step by name.
     */
    public void setActive(String stepName) {
        // Needs at least one step added beforehand; an unknown name yields -1 and a repeated name
        // the first match.
        activeIndex = steps.indexOf(stepName);
        if (delegate != null)
            delegate().setActive(stepName);
    }

    /**
     * Sets the active step by index.
     */
    public void setActive(int step) {
        activeIndex = step;
        if (delegate != null)
            delegate().setActive(step);

    }

    /**
     * Replaces the steps of this road map.
     */
    public void setSteps(List steps) {
        // The caller's list is kept, not copied, so later addStep calls modify it.
        this.steps = steps;
        if (delegate != null)
            delegate().setSteps(steps);
    }

    /**
     * Creates the delegate for this control.
     */
    protected void createDelegate() {
        SDTControlFactoryIF factory = Configuration.getControlFactory();
        delegate = factory.createRoadMap();
        // Steps are replayed in order; a map without steps gets none.
        for (int i = 0; steps != null && i < steps.size(); i++)
            delegate().addStep((String) steps.get(i));
        delegate().setActive(activeIndex);
        super.createDelegate();
    }

    /**
     * The delegate for this control as a SDTRoadMapIF.
     */
    private final SDTRoadMapIF delegate() {
        return (SDTRoadMapIF) delegate;
    }

    /**
     * The list of road steps for this road map.
     */
    private List steps;

    /**
     * The index of the active/current step.
     */
    private int activeIndex;
}
