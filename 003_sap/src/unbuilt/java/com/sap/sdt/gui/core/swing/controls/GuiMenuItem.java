/*
 * Wraps a Swing JMenuItem as an SDT menu item. setCommandID swaps the peer for an item built by
 * MenuCreator, and setEnabled acts on whichever peer is current.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTMenuItemIF;
import com.sap.sdt.gui.core.swing.util.MenuCreator;

import javax.swing.JMenuItem;

public class GuiMenuItem extends GuiComponent implements SDTMenuItemIF
{
    /* (Implementation for RCS)
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiMenuItem.java#2 $";

    // constructor
    GuiMenuItem() { 
        super( new JMenuItem() );
    }
    
    // methods
    public void setCommandID( String command_id ) {
        peer = MenuCreator.createMenuItem( command_id );
    }
    
    public void setEnabled( boolean isEnabled ) { 
        peer.setEnabled( isEnabled );
    }
    
    /**
     * Unlike the other controls here, validate returns false.
     */
    public boolean validate() { return false; }
}
