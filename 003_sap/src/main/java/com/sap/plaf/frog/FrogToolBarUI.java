/*
 * Fills an opaque tool bar with a theme color shared by all tool bars, then runs the Metal
 * painting. This replaces the fill with the component's own background that ComponentUI.update
 * would otherwise make.
 */
package com.sap.plaf.frog;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToolBarUI;

/**
 * Tool bar UI of the frog look and feel: the tool bar is filled with the theme's tool bar color.
 */
public class FrogToolBarUI extends MetalToolBarUI {

    public static final String __PerforceId = "$Id$";

    // shared by all tool bars, see reloadHueShiftDefaults
    protected static Color mBackground;

    public static ComponentUI createUI(JComponent c) {
        return new FrogToolBarUI();
    }

    /**
     * Takes the tool bar color of the current theme from UIManager.
     */
    public static void reloadHueShiftDefaults() {
        mBackground = UIManager.getColor("ToolBar.controlbackground");
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        // the defaults of the look and feel are in place now
        reloadHueShiftDefaults();
    }

    public void update(Graphics g, JComponent c) {
        // A transparent tool bar gets no fill and shows its parent. The color is read again each
        // time a tool bar UI is installed, so all tool bars use the latest value.
        if (c.isOpaque()) {
            g.setColor(mBackground);
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
        paint(g, c);
    }
}
