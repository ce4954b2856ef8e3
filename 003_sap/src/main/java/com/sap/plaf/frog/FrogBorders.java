/*
 * Provides Swing borders that take their colors and images from the theme a component displays,
 * looked up through SystemHueShift and ThemeData. FocusBorder paints a dotted rectangle only while
 * the component has the focus, and other painting code can call its static drawFocusRect methods
 * directly; LabelFocusBorder adds a one pixel inset to it. WorkingAreaBorder draws a single line
 * frame. PopupMenuDockedBorder stretches the theme's left and right images over the menu height
 * and closes the menu with a bottom line. Each getBorderInsets fills in and returns the Insets it
 * is given.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.ThemeData;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

/**
 * The borders of the frog look and feel.
 */
public class FrogBorders {

    public static final String __PerforceId = "$Id$";

    /**
     * A dotted rectangle around a component that has the focus.
     */
    public static class FocusBorder extends AbstractBorder implements UIResource {

        /**
         * Keeps AbstractBorder's zero insets, so the dots are drawn over the edge of the
         * component's own content.
         */
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            if (c.hasFocus()) {
                // A component that is not a JComponent passes null, which SystemHueShift resolves
                // to the UIManager color of the current theme.
                drawFocusRect(g, (c instanceof JComponent) ? (JComponent)c : null, x, y, width, height);
            }
        }

        /**
         * Draws the focus rectangle in the theme's focus color of c.
         */
        public static void drawFocusRect(Graphics g, JComponent c, int x, int y, int width, int height) {
            g.setColor(SystemHueShift.getColor(c, "focusEnabledText"));
            drawFocusRect(g, x, y, width, height);
        }

        /**
         * Draws a dotted rectangle (every other pixel) in the current color of g.
         */
        public static void drawFocusRect(Graphics g, int x, int y, int width, int height) {
            // right and bottom are the last pixel column and row inside the area, and the dots
            // step by two from x and y. For x = 0 and width = 5 the top and bottom dots fall on
            // columns 0, 2 and 4. A width or height of zero draws nothing.
            int right = x + width - 1;
            int bottom = y + height - 1;
            for (int i = x; i <= right; i += 2) {
                g.drawLine(i, y, i, y);
                g.drawLine(i, bottom, i, bottom);
            }
            for (int i = y; i <= bottom; i += 2) {
                g.drawLine(x, i, x, i);
                g.drawLine(right, i, right, i);
            }
        }
    }

    /**
     * The focus rectangle of small controls, with one pixel space around the content.
     */
    public static class LabelFocusBorder extends FocusBorder {

        public Insets getBorderInsets(Component c, Insets insets) {
            insets.left = insets.top = insets.right = insets.bottom = 1;
            return insets;
        }
    }

    /**
     * The frame of a working area panel (client property "workingpane").
     */
    public static class WorkingAreaBorder extends AbstractBorder implements UIResource {

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            // c must be a JComponent, because it is cast.
            g.setColor(SystemHueShift.getColor((JComponent)c, "Panel.workingAreaBorderColor"));
            // The minus one makes drawRect cover exactly width by height pixels; the insets of two
            // leave one free pixel between the line and the content.
            g.drawRect(x, y, width - 1, height - 1);
        }

        public Insets getBorderInsets(Component c, Insets insets) {
            insets.left = insets.top = insets.right = insets.bottom = 2;
            return insets;
        }
    }

    /**
     * The border of a popup menu opened from the menu bar: the left and right border images
     * of the theme, stretched over the height of the menu.
     */
    public static class PopupMenuDockedBorder extends AbstractBorder implements UIResource {

        /**
         * @return the left border image of the current theme
         */
        public static FrogImageData getLBImage() {
            return ThemeData.getImageData(null, "PopupMenu.Bord.LB.A");
        }

        /**
         * @return the right border image of the current theme
         */
        public static FrogImageData getRBImage() {
            return ThemeData.getImageData(null, "PopupMenu.Bord.RB.A");
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            JComponent jc = (JComponent)c;
            FrogImageData lb = ThemeData.getImageData(jc, "PopupMenu.Bord.LB.A");
            FrogImageData rb = ThemeData.getImageData(jc, "PopupMenu.Bord.RB.A");
            // The whole source rectangle of each image is scaled to the image's own width and the
            // full border height, so a short image is stretched vertically.
            g.drawImage(FrogLookAndFeel.getImageFromData(jc, lb),
                        x, y, x + lb.getWidth(), y + height,
                        lb.getLeft(), lb.getTop(), lb.getRight(), lb.getBottom(), null);
            g.drawImage(FrogLookAndFeel.getImageFromData(jc, rb),
                        x + width - rb.getWidth(), y, x + width, y + height,
                        rb.getLeft(), rb.getTop(), rb.getRight(), rb.getBottom(), null);
            // the bottom line closes the menu
            g.setColor(SystemHueShift.getColor(jc, "Separator.foreground"));
            g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
        }

        public Insets getBorderInsets(Component c, Insets insets) {
            insets.top = 0;
            // The side insets equal the image widths, so the menu items start beside the images;
            // the bottom inset of one keeps them off the separator line that paintBorder draws.
            insets.left = ThemeData.getImageData((JComponent)c, "PopupMenu.Bord.LB.A").getWidth();
            insets.right = ThemeData.getImageData((JComponent)c, "PopupMenu.Bord.RB.A").getWidth();
            insets.bottom = 1;
            return insets;
        }
    }
}
