/*
 * Wraps the border a component has when this object is made. While the component owns the focus, a
 * dashed frame in the foreground color is painted in its place. The constructor registers this
 * object as the component's focus listener. Both focus events repaint the whole component, so the
 * next paint takes the right branch of paintBorder.
 */
package com.sap.sdt.gui.core.swing.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Border that shows the keyboard focus of a component which paints none itself (a read-only
 * field, a check box without its own focus frame). While the component has the focus, a dashed
 * frame replaces the border the component had before; otherwise that border is painted.
 */
public class FocusReplaceBorder extends AbstractBorder implements FocusListener {

    /** The component's border when this one was created; may be null. */
    private final Border border;

    /**
     * Creates the border for the given component and repaints it on focus changes. The border
     * still has to be set on the component by the caller.
     *
     * @param c the component whose focus is shown
     */
    public FocusReplaceBorder(JComponent c) {
        // Read before the caller installs this border, so it holds the earlier border and not this
        // one.
        border = c.getBorder();
        c.addFocusListener(this);
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        if (c.hasFocus()) {
            g.setColor(c.getForeground());
            BasicGraphicsUtils.drawDashedRect(g, x, y, width, height);
        } else if (border != null) {
            border.paintBorder(c, g, x, y, width, height);
        }
    }

    /**
     * Takes the insets of the replaced border, at least one pixel on each side for the focus
     * frame.
     */
    public Insets getBorderInsets(Component c) {
        Insets insets = new Insets(1, 1, 1, 1);
        if (border != null) {
            Insets i = border.getBorderInsets(c);
            // Insets of 2, 0, 2, 0 on the wrapped border become 2, 1, 2, 1; with no wrapped
            // border, all four stay 1.
            insets.set(Math.max(1, i.top), Math.max(1, i.left), Math.max(1, i.bottom), Math.max(1, i.right));
        }
        return insets;
    }

    public void focusGained(FocusEvent e) {
        e.getComponent().repaint();
    }

    public void focusLost(FocusEvent e) {
        e.getComponent().repaint();
    }
}
