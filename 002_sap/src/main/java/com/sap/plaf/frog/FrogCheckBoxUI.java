/*
 * Supplies the class for the CheckBoxUI key of FrogLookAndFeel's class defaults and adds nothing
 * to MetalCheckBoxUI but its own type.
 */
package com.sap.plaf.frog;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalCheckBoxUI;

/**
 * Check box UI of the frog look and feel. The box is the "CheckBox.icon" of the look and feel,
 * a FrogCheckBoxIcon.
 */
public class FrogCheckBoxUI extends MetalCheckBoxUI {

    public static final String __PerforceId = "$Id$";

    /**
     * Swing calls this for each check box; each call returns a new instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return new FrogCheckBoxUI();
    }
}
