/*
 * Label that fills its visible area with its background colour before normal label painting,
 * regardless of whether the label is opaque.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Label for StepBrowser.
 */
public class StepBrowserLabel extends JLabel  {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/stepbrowser/StepBrowserLabel.java#2 $";

    
    public StepBrowserLabel() {
        super();
    }
    /**
     * The background passed here is the colour that paintComponent fills with. The no-argument
     * constructor keeps the inherited background.
     */
    public StepBrowserLabel(String text, Icon icon, int horizontalAlignment, Color background) {
        super(text, icon, horizontalAlignment);
        setBackground(background);
    }
    
    protected void paintComponent(Graphics g) {
        // Only the visible rectangle is filled, before the label's own painting.
        Rectangle vr = getVisibleRect();
        g.setColor(getBackground());
        g.fillRect(vr.x, vr.y, vr.width, vr.height);
        super.paintComponent(g);
    }
}
