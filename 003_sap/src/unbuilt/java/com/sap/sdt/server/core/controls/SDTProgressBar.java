package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTProgressBarIF;

/**
 * This class is the server-side implementation of a progress bar.
 * 
 */

public class SDTProgressBar extends SDTComponent {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTProgressBar.java#2 $";

    /**
     * Returns an unique value, describing the type of control.
     * 
     * @return an unique value, describing the type of control
     */
    public int getType() {
        return 5;
    }

    /**
     * Sets the minimum value of the progress bar.
     */
    public void setMinimum(int min) {
        // Minimum and maximum are only stored; an existing delegate keeps its range until
        // createDelegate runs again.
        this.min = min;
    }

    /**
     * Sets the maximum value of the progress bar.
     */
    public void setMaximum(int max) {
        this.max = max;
    }

    /**
     * Sets the current value of the progress bar.
     */
    public void setValue(int value) {
        // Cached so that a value set before the delegate exists is replayed in createDelegate.
        this.value = value;
        if (delegate != null)
            delegate().setValue(value);

    }

    public void updateControl() {
    }

    /**
     * Creates the delegate for this control.
     */
    protected void createDelegate() {
        SDTControlFactoryIF factory = Configuration.getControlFactory();
        delegate = factory.createProgressBar();
        // Replays the cached range and value onto the new delegate before the inherited setup
        // runs; all three default to 0.
        delegate().setMinimum(min);
        delegate().setMaximum(max);
        delegate().setValue(value);
        super.createDelegate();
    }

    /**
     * Deletes the delegate for this control.
     */
    protected void deleteDelegate() {
        SDTControlFactoryIF factory = Configuration.getControlFactory();
        factory.delete(delegate);
    }

    /**
     * The delegate for this control as a SDTProgressBarIF.
     */
    private final SDTProgressBarIF delegate() {
        return (SDTProgressBarIF) delegate;
    }

    /**
     * The minimum value of the progress bar.
     */
    private int min = 0;

    /**
     * The maximum value of the progress bar.
     */
    private int max = 0;

    /**
     * The current value of the progress bar.
     */
    private int value = 0;
}
