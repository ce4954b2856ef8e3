package com.sap.sdt.gui.core.swing.ui;

import com.sap.sdt.engine.core.admin.SDTGuiAdminIF;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.communication.ServiceException;
import com.sap.sdt.engine.core.services.GuiServiceIF;
import com.sap.sdt.gui.core.swing.util.SwingWorker;

import java.awt.HeadlessException;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Main window of the SDT GUI which contains all other windows
 */
class GuiFrame extends JFrame
{
    //-----------------------------------------------------------------------
    //** Constants
    //-----------------------------------------------------------------------

    // version control information
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/ui/GuiFrame.java#2 $";

    //-----------------------------------------------------------------------
    //** Constructors
    //-----------------------------------------------------------------------

    /**
     * Create SDT GUI frame.
     *
     * @param title Title for the SDT GUI frame
     */
    public GuiFrame(String title)
            throws HeadlessException
    {
        super(title);
    }

    //-----------------------------------------------------------------------
    //** Event handling
    //-----------------------------------------------------------------------

    /**
     * Handles the window closing and closed events. <br>
     * This method is called by AWT on an event in the frame.
     *
     * @param  e  Event to process.
     */
    protected void processWindowEvent(WindowEvent e)
    {
        switch (e.getID())
        {
            // The superclass is not called here, so the frame stays open unless the background
            // disconnect succeeds.
            case WindowEvent.WINDOW_CLOSING:
                {
                    // disconnect all registered GUIs in the background,
                    // the window is only closed if no GUI refused to be removed
                    SwingWorker worker = new SwingWorker() {

                            // background task
                            public Object construct()
                            {
                                // disconnect from all services and the server
                                return new Boolean(disconnectAll());
                            }

                            // after disconnect hide window and clean up
                            public void finished()
                            {
                                // check return value (true all ok, false cancelled)
                                if (((Boolean) getValue()).booleanValue())
                                {
                                    // hide client window
                                    GuiFrame.this.setVisible(false);
                                    // dispose raises WINDOW_CLOSED, which reaches the case below.
                                    // The administrative exit therefore runs only after every GUI
                                    // was removed.
                                    GuiFrame.this.dispose();
                                }
                            } };
                    worker.start();
                }
                break;
            // Reached through the dispose call above, not directly from the user's close request.
            case WindowEvent.WINDOW_CLOSED:
                // perform administrative shutdown
                Configuration.getClientAdmin().exit();
                break;
            default:
                super.processWindowEvent(e);
                break;
        }
    }

    //-----------------------------------------------------------------------
    //** Private methods
    //-----------------------------------------------------------------------

    private boolean disconnectAll()
    {
        // The cast requires the client admin to implement SDTGuiAdminIF.
        SDTGuiAdminIF gA = (SDTGuiAdminIF) Configuration.getClientAdmin();

        // disconnect all registered GUIs
        GuiServiceIF[] services = gA.getServices();
        for (int i = 0; i < services.length; i++)
            services[i].removeGui(gA.getID());

        // last disconnect from server
        try
        {
            // A ServiceException is ignored, so the window still closes when the server disconnect
            // fails.
            gA.disconnect();
        }
        catch (ServiceException sE) {}

        return true;
    }
}
