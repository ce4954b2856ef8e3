package com.sap.sdt.jspm.gui.wizard.model;

import java.util.EventObject;

public class WizardStepEvent extends EventObject {

    public static final String RCSINFO = "$Id:";

    /**
     * @param step
     *            the step this event is about
     */
    public WizardStepEvent(WizardStep step) {
        // EventObject rejects a null source with IllegalArgumentException, so the step must not be
        // null.
        super(step);
    }

    /**
     * @return the step this event is about
     */
    public WizardStep getStep() {
        // The cast always holds, since the only constructor takes a WizardStep as the source.
        return (WizardStep) getSource();
    }

}
