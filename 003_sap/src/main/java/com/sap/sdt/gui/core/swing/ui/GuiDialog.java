package com.sap.sdt.gui.core.swing.ui;

import com.sap.sdt.engine.core.controls.SDTActionIF;

import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Dialog that performs a given action when its window is closing.
 */
public class GuiDialog extends JDialog
{
    //-----------------------------------------------------------------------
    //** Constants
    //-----------------------------------------------------------------------

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/ui/GuiDialog.java#2 $";

    //-----------------------------------------------------------------------
    //** Private members
    //-----------------------------------------------------------------------

    private SDTActionIF action = null;

    //-----------------------------------------------------------------------
    //** Constructors
    //-----------------------------------------------------------------------

    public GuiDialog(Frame owner, String title, SDTActionIF action) throws HeadlessException
    {
            super(owner, title);
            this.action = action;
    }

    public GuiDialog(Frame owner, String title, boolean modal, SDTActionIF action) throws HeadlessException
    {
            super(owner, title, modal);
            this.action = action;
    }

    //-----------------------------------------------------------------------
    //** Event handling
    //-----------------------------------------------------------------------

    /**
     * Performs the action on the window closing event.
     * This method is called by AWT on an event in the dialog.
     *
     * @param  e  Event to process.
     */
    protected void processWindowEvent(WindowEvent e)
    {
            // WINDOW_CLOSING is not passed to the superclass. The default close operation does not
            // run and registered window listeners never see this event, so the action alone
            // decides whether the dialog goes away.
            switch(e.getID())
            {
                    case WindowEvent.WINDOW_CLOSING:
                            // The action must be non-null by the time the user closes the window.
                            action.perform();
                            break;
                    default:
                            super.processWindowEvent(e);
                            break;
            }
    }
}
