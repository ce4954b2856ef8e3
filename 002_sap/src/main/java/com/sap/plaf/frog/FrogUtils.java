/*
 * Paints two parts of split pane dividers with plain Graphics calls. One is a grip of five dots
 * centred on the divider, with colors read from UIManager keys. The other is a filled rectangle
 * for the divider being dragged, painted in whatever color the caller has set on g.
 */
package com.sap.plaf.frog;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JSplitPane;
import javax.swing.UIManager;

/**
 * Drawing helpers of the frog look and feel.
 */
public class FrogUtils {

    public static final String __PerforceId = "$Id$";

    // number of grip dots of a split pane divider handle
    private static final int HANDLE_DOTS = 5;

    /**
     * Draws the grip of a split pane divider: a row of raised dots across the middle of the
     * divider, along the divider. The graphics are those of the divider, so only the size of
     * bounds is used.
     *
     * @param g graphics of the divider
     * @param splitPane the split pane
     * @param orientation orientation of the split pane
     * @param bounds bounds of the divider
     */
    public static void drawSplitPaneDividerHandle(Graphics g, JSplitPane splitPane, int orientation, Rectangle bounds) {
        // each dot is 2 x 2 pixels: highlight at top left, shadow at bottom right, 4 pixels apart
        int length = HANDLE_DOTS * 4;
        // x and y locate the current dot's highlight pixel; dx and dy step along the divider to
        // the next dot.
        int x, y, dx, dy;
        if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
            // vertical divider: dots from top to bottom
            x = (bounds.width - 2) / 2;
            // A divider 10 wide and 100 high gives length 20, x = 4 and y = 40, so the dots start
            // at y 40, 44, 48, 52 and 56.
            y = (bounds.height - length) / 2;
            dx = 0;
            dy = 4;
        }
        else {
            // Any orientation other than HORIZONTAL_SPLIT gets a row of dots across a horizontal
            // divider.
            x = (bounds.width - length) / 2;
            y = (bounds.height - 2) / 2;
            dx = 4;
            dy = 0;
        }
        for (int i = 0; i < HANDLE_DOTS; i++, x += dx, y += dy) {
            g.setColor(UIManager.getColor("SplitPane.highlight"));
            g.drawLine(x, y, x, y);
            g.setColor(UIManager.getColor("SplitPane.darkShadow"));
            g.drawLine(x + 1, y + 1, x + 1, y + 1);
        }
    }

    /**
     * Fills the area of a divider being dragged with the current paint of g.
     *
     * @param g graphics of the split pane
     * @param r the area of the dragged divider
     */
    public static void drawDraggedDivider(Graphics g, Rectangle r) {
        g.fillRect(r.x, r.y, r.width, r.height);
    }
}
