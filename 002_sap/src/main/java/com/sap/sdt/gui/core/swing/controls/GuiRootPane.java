package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTRootPaneIF;
import com.sap.sdt.engine.core.controls.mgmt.ButtonEntry;
import com.sap.sdt.engine.core.controls.mgmt.DialogEntry;
import com.sap.sdt.engine.core.controls.mgmt.MenuEntry;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;

/** 
 * GuiRootPane is used to handle the default button as well as
 * the window menu and the window dialog.
 */

public abstract class GuiRootPane extends GuiRootContainer implements SDTRootPaneIF {

    /**
     * RCS version info.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiRootPane.java#1 $";

    /**
     * Client property key under which setDefaultButton also keeps the default button's peer. Later
     * calls to JRootPane.setDefaultButton do not change this property.
     */
    public static final String PERMANENT_DEFAULT_BUTTON = "permanentDefaultButton"; 

    
    /**
     * Pass the Swing peer.
     * @param peerObject the Swing peer.
     */

    protected GuiRootPane (JComponent peerObject) {
        super (peerObject);
    }

    
    /**
     * Return the window associated to this container.
     * @return the window.
     */
     
    public abstract Window getWindow ();

    
    /**
     * Set default button.
     * @param buttonEntry see {@link ButtonEntry}.
     */
    
    protected void setDefaultButton (ButtonEntry buttonEntry) {
        // The entry's button must be a GuiButton whose peer is a JButton, otherwise the casts
        // throw ClassCastException.
        GuiButton swingButton = (GuiButton) buttonEntry.getButton();
        // The Swing default button is the one the root pane triggers on Enter. The client property
        // written next keeps the same peer even if the default button is replaced later.
        getRootPane().setDefaultButton((JButton) swingButton.getPeer());
        // also store the button as "permanent default button"
        getRootPane().putClientProperty(PERMANENT_DEFAULT_BUTTON, swingButton.getPeer());
    }

    
    /**
     * Show dialog.
     * @param dialogEntry see {@link DialogEntry}.
     */
    
    protected void showDialog (DialogEntry dialogEntry) {
        dialogEntry.getDialog().show(this);
    }
    
    
    /**
     * Hide dialog.
     * @param dialogEntry see {@link DialogEntry}.
     */
    
    protected void hideDialog (DialogEntry dialogEntry) {
        dialogEntry.getDialog().hide();
    }
    
    
    /**
     * Add window menu.
     * @param menuEntry see {@link MenuEntry}.
     */
     
    protected void addMenu (MenuEntry menuEntry) {
        GuiMenu  menu = (GuiMenu) menuEntry.getMenu();
        // Requires a menu bar already set on the root pane. getJMenuBar returns null otherwise,
        // and the add or remove call then throws NullPointerException.
        JMenuBar jmb  = getRootPane().getJMenuBar();
        jmb.add((JMenu)(menu.getPeer()));
        // Relays out the menu bar and repaints it, so the change shows on a window that is already
        // visible.
        jmb.invalidate();
        jmb.validate();
        jmb.repaint();
    }
    
    
    /**
     * Remove window menu.
     * @param menuEntry see {@link MenuEntry}.
     */
     
    protected void removeMenu (MenuEntry menuEntry) {
        GuiMenu  menu = (GuiMenu) menuEntry.getMenu();
        JMenuBar jmb  = getRootPane().getJMenuBar();
        // Container.remove does nothing if the menu is not a child of this bar.
        jmb.remove(menu.getPeer());
        jmb.invalidate();
        jmb.validate();
        jmb.repaint();
    }
    
    
    /**
     * This method is used from within the above routines to access
     * the root pane of the container.
     * @return the root pane.
     */
    protected abstract JRootPane getRootPane ();
    
} // end of GuiRootPane class
