/*
 * Scroll bar buttons share one background color among all instances. It is read from UIManager
 * whenever a button is constructed or reloadHueShiftDefaults is called. When the theme defines no
 * such color, each button falls back to its own background.
 */
package com.sap.plaf.frog;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalScrollButton;

/**
 * Scroll bar button of the frog look and feel, painted on the theme's button background.
 */
public class FrogScrollButton extends MetalScrollButton {

    public static final String __PerforceId = "$Id$";

    // shared by all scroll buttons, see reloadHueShiftDefaults
    protected static Color mBackground;

    public FrogScrollButton(int direction, int width, boolean freeStanding) {
        super(direction, width, freeStanding);
        reloadHueShiftDefaults();
    }

    /**
     * Takes the button background of the current theme from UIManager.
     */
    public static void reloadHueShiftDefaults() {
        // The field is static, so one call changes every existing button at its next paint.
        mBackground = UIManager.getColor("ScrollBar.buttonBackground");
    }

    /**
     * The theme color, so that a theme change applies to all scroll buttons.
     */
    public Color getBackground() {
        return (mBackground != null) ? mBackground : super.getBackground();
    }
}
