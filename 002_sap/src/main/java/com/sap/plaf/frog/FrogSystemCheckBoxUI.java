/*
 * Provides one shared check box delegate: createUI returns the same static instance for every
 * check box. It widens the icon-text gap on first install and paints the text area background
 * behind the label before the text itself.
 */
package com.sap.plaf.frog;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * This is the default UI class for the CheckBoxes
 *
 */
public
class FrogSystemCheckBoxUI extends FrogCheckBoxUI {

    public static final String __PerforceId = "$Id: //javagui/720_COR/src/java/com/sap/plaf/frog/FrogSystemCheckBoxUI.java#1 $";

    
    private static final FrogSystemCheckBoxUI checkboxUI = new FrogSystemCheckBoxUI();
    private boolean mHueShiftInitialized = false;

    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        // The flag belongs to the shared delegate, so the gap is set to 8 only on the first
        // install for any check box.
        if( !mHueShiftInitialized ) {
            defaultTextIconGap = 8;
        }
        mHueShiftInitialized=true;
    }

    public static ComponentUI createUI(JComponent b){
        return checkboxUI;
    }

    // Paint text in background color to erase the background.
    protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
        // Casts to SystemCheckBox, so only such components can use this UI. The fill starts 1px
        // left of the text, is inset 2px top and bottom, and with width 120, text x 25 and gap 8
        // is 120-8-23 = 89 wide.
        g.setColor (((SystemCheckBox)c).getTextAreaBackground());
        g.fillRect(textRect.x - 1, textRect.y + 2, c.getWidth() - defaultTextIconGap - (textRect.x - 2) , textRect.height -4);
        super.paintText(g, c, textRect, text);
    }

    
}
