/*
 * Wraps a Swing JMenu as an SDT menu. Child menus and items are added by their GuiComponent peers,
 * and separators as JSeparator. setCommandID replaces the peer with a menu built by MenuCreator,
 * so call it before adding any children.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTMenuItemIF;
import com.sap.sdt.gui.core.swing.util.MenuCreator;

import javax.swing.JMenu;
import javax.swing.JSeparator;

public class GuiMenu extends GuiComponent implements SDTMenuIF
{
    /* (Implementation for RCS)
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiMenu.java#2 $";

    // constructor
    public GuiMenu() { 
        super( new JMenu() );
        menu = (JMenu)peer;
    }

    // methods
    public void setCommandID( String command_id ) {
        // Only the peer is replaced; children added before this call stay on the old JMenu, and
        // the menu field still refers to it.
        peer = MenuCreator.createJMenu( command_id );
    }
    
    public void setEnabled( boolean isEnabled ) { 
        peer.setEnabled( isEnabled );
    }
    
    public boolean validate() { return true; }
    
    public void addMenu( SDTMenuIF menu ) {
        // The argument must be a GuiComponent, otherwise the cast throws ClassCastException.
        peer.add( ((GuiComponent)menu).getPeer() );
    }
    
    public void addMenuItem( SDTMenuItemIF menuItem ) {
        peer.add( ((GuiComponent)menuItem).getPeer() );
    }
    
    public void addSeparator() {
        peer.add( new JSeparator() );
    }
    
    // members
    private JMenu menu = null;
}
