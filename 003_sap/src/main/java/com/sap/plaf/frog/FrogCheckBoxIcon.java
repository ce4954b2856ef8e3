/*
 * Paints a 13 by 13 pixel check box icon for any AbstractButton from its button model: a filled
 * box, a one pixel frame and, when the button is selected, a check mark two pixels thick. The
 * three theme colors are read from UIManager when the icon is constructed and after that only when
 * reloadHueShiftDefaults is called, so a theme change needs that call. The disabled color is read
 * on every paint.
 */
package com.sap.plaf.frog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

/**
 * The check box icon of the frog look and feel ("CheckBox.icon"): a box in the theme colors
 * with a check mark when selected.
 */
public class FrogCheckBoxIcon implements Icon, UIResource, Serializable {

    public static final String __PerforceId = "$Id$";

    protected static final int SIZE = 13;

    protected Color mBackground;
    protected Color mBorderColor;
    protected Color mCheckColor;

    public FrogCheckBoxIcon() {
        reloadHueShiftDefaults();
    }

    /**
     * Takes the colors of the current theme from UIManager.
     */
    public void reloadHueShiftDefaults() {
        mBackground  = UIManager.getColor("CheckBox.iconBackground");
        mBorderColor = UIManager.getColor("CheckBox.iconBorderColor");
        mCheckColor  = UIManager.getColor("CheckBox.iconCheckColor");
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // c must be an AbstractButton; the cast fails for any other component.
        ButtonModel model = ((AbstractButton)c).getModel();
        boolean enabled = model.isEnabled();

        // a pressed box shows the border color inside
        g.setColor(model.isPressed() && model.isArmed() ? mBorderColor : mBackground);
        // The fill stays inside the frame: 11 by 11 pixels starting at x + 1, while drawRect with
        // SIZE - 1 covers all 13 pixels.
        g.fillRect(x + 1, y + 1, SIZE - 2, SIZE - 2);
        g.setColor(enabled ? mBorderColor : UIManager.getColor("Label.disabledForeground"));
        g.drawRect(x, y, SIZE - 1, SIZE - 1);

        if (model.isSelected()) {
            g.setColor(enabled ? mCheckColor : UIManager.getColor("Label.disabledForeground"));
            // check mark: down from (3,5) to (5,8), then up to (9,3); two pixels thick
            for (int i = 0; i < 2; i++) {
                g.drawLine(x + 3, y + 5 + i, x + 5, y + 7 + i);
                g.drawLine(x + 5, y + 7 + i, x + 9, y + 3 + i);
            }
        }
    }

    public int getIconWidth() {
        return SIZE;
    }

    public int getIconHeight() {
        return SIZE;
    }
}
