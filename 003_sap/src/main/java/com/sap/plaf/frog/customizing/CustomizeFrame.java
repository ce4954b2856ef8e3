/*
 * Re-installs the UI delegates of every window that Window.getWindows returns, hidden ones
 * included, so each component takes up the current UIManager defaults; then repaints each window.
 */
package com.sap.plaf.frog.customizing;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Applies look and feel changes made by the customizing (hue shift) to the windows.
 */
public class CustomizeFrame {

    /**
     * Updates the UI of all windows of the application, so that they show the defaults of the
     * new theme.
     */
    public static void updateRegisteredWindows() {
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            SwingUtilities.updateComponentTreeUI(windows[i]);
            windows[i].repaint();
        }
    }
}
