/*
 * Holds the title of a titled panel; the look and feel's GroupBoxUI delegate draws it, and setText
 * repaints so a new title shows at once.
 */
package com.sap.plaf.frog;

import javax.swing.JPanel;

/**
 * A panel with a title tab at its top left corner (painted by FrogGroupBoxUI).
 */
public class GroupBox extends JPanel {

    public static final String __PerforceId = "$Id$";

    /**
     * Static, so it is already set when JPanel's constructor asks for the UI.
     */
    private static final String uiClassID = "GroupBoxUI";

    private String mText;

    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * @return the title, may be null
     */
    public String getText() {
        return mText;
    }

    /**
     * @param text the title; null or "" shows no title tab
     */
    public void setText(String text) {
        mText = text;
        repaint();
    }
}
