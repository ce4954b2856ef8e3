/*
 * A check box with one extra color, read by its SystemCheckBoxUI delegate; the setter repaints so
 * a change shows.
 */
package com.sap.plaf.frog;

import java.awt.Color;

import javax.swing.JCheckBox;

/**
 * A check box whose text is painted on an area of its own background color (see
 * FrogSystemCheckBoxUI).
 */
public class SystemCheckBox extends JCheckBox {

    public static final String __PerforceId = "$Id$";

    private static final String uiClassID = "SystemCheckBoxUI";

    private Color mTextAreaBackground;

    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * @return the background of the text area; the check box background if none was set
     */
    public Color getTextAreaBackground() {
        // The fallback is read on each call, so until a color is set, or after null is set, the
        // text area follows later background changes.
        return (mTextAreaBackground != null) ? mTextAreaBackground : getBackground();
    }

    public void setTextAreaBackground(Color color) {
        mTextAreaBackground = color;
        repaint();
    }
}
