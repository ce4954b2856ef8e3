/*
 * Toolbar button drawn with a flat padding border that turns raised or etched while the mouse is
 * over it. The five-argument constructor builds a pair: this main button plus a small choice
 * button. Both are added to the toolbar, linked through the button field, and start disabled until
 * set_ChoisePopup attaches a popup and enables them. Clicks on the choice button reach this
 * button's actionPerformed, which opens the popup below it. Both buttons are disabled while the
 * popup is visible and re-enabled when it closes or is cancelled.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser;

import com.sap.sdt.gui.ext.sapinst.images.ImageHolder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Swing button implementation for StepBrowser. 
 */
public class StepBrowserButton extends JButton implements MouseListener, ActionListener, PopupMenuListener {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/stepbrowser/StepBrowserButton.java#2 $";

    /**
     * The icon shown on the choice button that the five-argument constructor creates.
     */
    private ImageIcon ico_choise = ImageHolder.STEP_BROWSER_TREE_CHOICE_BUTTON_ICON;
    private ImageIcon ico1  = null;
    private ImageIcon ico2 = null;
    private Insets margin = new Insets(0, 0, 0, 0);
    /**
     * Tracks the state last set by deactivateButton, and the hover handlers ignore the mouse while
     * it is true.
     */
    private boolean deaktivate = false;
    /**
     * Selects the hover border: true gives the inner raised-bevel Border, false an EtchedBorder.
     */
    private boolean windows = false;
    /**
     * The partner button. For a main button this is its choice button, and for the choice button
     * it is the main button, set through append_Button.
     */
    private StepBrowserButton button = null;
    private JPopupMenu popUP = null;
    /**
     * The toolbar that holds both buttons, also used as the popup's invoker, so the popup
     * coordinates are relative to it.
     */
    private JToolBar parent;
    
    /**
     * A single shared flat border, restored on mouse exit and on deactivation.
     */
    private EmptyBorder border = new EmptyBorder(3, 2, 3 , 2); 
    
    /**
     * Create a new and simple button.
     * 
     * @param ico button icon
     * @param listener button action listener
     * @param ToolTip button tool tip
     */
    public StepBrowserButton(Icon ico, ActionListener listener, String ToolTip) {
        // Used directly for plain buttons and also for the choice button. No partner is set here,
        // so hover borders affect only this button until append_Button is called.
        super (ico); 
        addMouseListener(this);
        setFocusPainted(false);
        setToolTipText(ToolTip);
        setMargin(margin);
        addActionListener(listener);
        setBorder(border);
    }
    
    /**
     * Create a new button with associated "sub" button/popup.
     * 
     * @param parent button parent
     * @param ico button icon (active status)
     * @param ico2 button icon (non active status)
     * @param listener button action listener
     * @param ToolTip button tool tip
     */
    public StepBrowserButton(JToolBar parent,  ImageIcon ico, ImageIcon ico2, ActionListener listener, String ToolTip) {
        super (ico);
        this.ico1 = ico;
        this.ico2 = ico2;
        this.parent = parent;
        // The choice button gets this button as its action listener, so its clicks run
        // actionPerformed below. append_Button then points its partner field back here.
        button = new StepBrowserButton (this.ico_choise, this, ToolTip);
        button.append_Button(this);
        addMouseListener(this);
        setFocusPainted(false);
        setToolTipText(ToolTip);
        setMargin(margin);
        addActionListener(listener);
        // The add order places the choice button directly after the main button, which the popup
        // position in actionPerformed relies on.
        parent.add(this);
        parent.add(button);
        setBorder(border);
        // Both buttons start disabled and only become usable once set_ChoisePopup is called.
        button.deactivateButton(true);
        deactivateButton(true);
    }
    
    public StepBrowserButton getChoise() {
        return button;
    }
    
    public void append_Button(StepBrowserButton button) {
        this.button = button;
    }
    
    /**
     * Must be called on the main button, since it dereferences the choice partner. Registering
     * this button as the popup listener is what disables the pair while the popup is shown.
     */
    public void set_ChoisePopup(JPopupMenu popUP) {
        this.popUP = popUP;
        this.popUP.addPopupMenuListener(this);
        button.deactivateButton(false);
        deactivateButton(false);
    }
    
    /**
     * Mark button as active or deactive.
     * The enabled state and the button border will be adjusted.
     * 
     * @param value true if button shall be deactivated, false otherwise
     */
    public void deactivateButton(boolean value) {
        // Returns early when the state is unchanged, so repeated calls do not touch the border.
        // Deactivating puts back the flat border so a hover border is not left behind, while
        // reactivating keeps the current border.
        if (value == deaktivate) return;
        setEnabled(!value);
        if (value)  setBorder(border);
        deaktivate = value;
        
    }
    
    /** Set button icon for active status. */
    public void set_Ico1() {
        setIcon(ico1);
    }

    /** Set button icon for non active status. */
    public void set_Ico2() {
        setIcon(ico2);
    }
    
    public void mouseClicked(MouseEvent event) {}
    
    public void mouseEntered(MouseEvent event) {
        if (deaktivate) return;
       if (windows) setBorder(new Border(SoftBevelBorder.RAISED));
       else setBorder(new EtchedBorder());
       // The partner gets the same border object, so the pair highlights together.
       if (button != null)  button.setBorder(getBorder());
    }
    public void mouseExited(MouseEvent event) {
        if (deaktivate) return;
        setBorder(border);
        if (button != null)  button.setBorder(border);
    }
    public void mousePressed(MouseEvent event) {}
    public void mouseReleased(MouseEvent e)     {}
    public void actionPerformed(ActionEvent e) {
        // Does nothing when no popup is attached or the popup has no items.
        if (popUP == null || popUP.getComponentCount() == 0)
             return;
        java.awt.Rectangle rec = button.getBounds();
        // x is the choice button's left edge minus this button's width, which lines the popup up
        // with the main button's left edge. For example, a choice button at x=40 with a main
        // button 24 wide gives x=16. y is the bottom edge of the choice button.
        popUP.show(parent,rec.x-getWidth(),rec.y+rec.height);
        popUP.requestFocus();
    }
    
    public void popupMenuCanceled(PopupMenuEvent e) {
        deactivateButton(false);
        button.deactivateButton(false);
    }
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        deactivateButton(false);
        button.deactivateButton(false);
    }
    /**
     * Disabling both buttons also stops hover borders while the menu is open.
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        deactivateButton(true);
        button.deactivateButton(true);
    }
    
    /**
     * Raised bevel drawn with single lines. The highlight goes along the top and left, the shadow
     * along the bottom and right, and the inner highlight touches only a few corner pixels. A
     * LOWERED type draws nothing.
     */
    class Border extends SoftBevelBorder {
        public Border(int status) { super(status);}
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            Color oldColor = g.getColor();
            // Translating lets the drawing use component-local coordinates 0..width-1. It is
            // undone, and the colour restored, so later painting is unaffected.
            g.translate(x, y);

            if (bevelType == RAISED) {
                g.setColor(getHighlightOuterColor(c));
                g.drawLine(0, 0, width - 2, 0); 
                g.drawLine(0, 0, 0, height - 2); 

                g.setColor(getHighlightInnerColor(c));
                g.drawLine(0, height - 1, 0, height - 2); 
                g.drawLine(width - 1, 0, width - 1, 0);

                g.setColor(getShadowOuterColor(c));
                g.drawLine(0, height - 1, width - 1, height - 1); 
                g.drawLine(width - 1, 1, width - 1, height - 1);
            } else if (bevelType == LOWERED) {
            }
             g.translate(-x, -y);
             g.setColor(oldColor);
       }
    }
}
