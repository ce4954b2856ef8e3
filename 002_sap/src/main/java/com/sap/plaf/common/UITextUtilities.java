/*
 * Wraps two Swing helpers so that the look and feel UIs lay out and draw label text through one
 * place.
 */
package com.sap.plaf.common;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Text layout and painting helpers shared by the UI classes of the look and feels.
 */
public class UITextUtilities {

    /**
     * Computes the positions of icon and text in viewR, like
     * SwingUtilities.layoutCompoundLabel; c may be null.
     *
     * @return the text, clipped with "..." if it doesn't fit
     */
    public static String layoutCompoundLabel(JComponent c, FontMetrics fm, String text, Icon icon,
                                             int verticalAlignment, int horizontalAlignment,
                                             int verticalTextPosition, int horizontalTextPosition,
                                             Rectangle viewR, Rectangle iconR, Rectangle textR,
                                             int textIconGap) {
        // SwingUtilities fills iconR and textR in place; c supplies the component orientation for
        // LEADING and TRAILING, and when c is null left to right is assumed.
        return SwingUtilities.layoutCompoundLabel(c, fm, text, icon,
                                                  verticalAlignment, horizontalAlignment,
                                                  verticalTextPosition, horizontalTextPosition,
                                                  viewR, iconR, textR, textIconGap);
    }

    /**
     * Draws text with its baseline at (x, y), both moved by textShiftOffset (as for a pressed
     * button), and underlines the character at mnemonicIndex (-1 for none).
     */
    public static void paintText(Graphics g, String text, int textShiftOffset, int x, int y, int mnemonicIndex) {
        // An index outside the text draws no underline; e.g. "Save" with offset 1 at (10, 20) and
        // index 0 is drawn at (11, 21) with S underlined.
        BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, x + textShiftOffset, y + textShiftOffset);
    }
}
