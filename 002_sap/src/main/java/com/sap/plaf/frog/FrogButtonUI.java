/*
 * Supplies the class for the ButtonUI key of FrogLookAndFeel's class defaults and adds nothing to
 * MetalButtonUI but its own type.
 */
package com.sap.plaf.frog;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * Button UI of the frog look and feel; the base of the special buttons of the frog UIs (for
 * example the one touch buttons of FrogSplitPaneDivider).
 */
public class FrogButtonUI extends MetalButtonUI {

    public static final String __PerforceId = "$Id$";

    /**
     * Swing calls this for each button; each call returns a new instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return new FrogButtonUI();
    }
}
