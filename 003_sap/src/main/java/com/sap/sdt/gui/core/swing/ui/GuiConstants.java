package com.sap.sdt.gui.core.swing.ui;

/**
 * SDTGUI constants interface.
 */
public interface GuiConstants
{
    //-----------------------------------------------------------------------
    //** Constants
    //-----------------------------------------------------------------------

    // version control information
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/ui/GuiConstants.java#2 $";

    /**
     * Connect to SDT server command.
     */
    public final static String CONNECT_CMD = "CONNECT";

    /**
     * Exit SDT GUI command.
     */
    public final static String EXIT_CMD = "EXIT";

    /**
     * Disconnect from SDT server command.
     */
    public final static String DISCONNECT_CMD = "DISCONNECT";

    /**
     * Next view in current perspective view.
     */
    public final static String NEXT_VIEW_CMD = "NEXT_VIEW";

    /**
     * Previous view in current perspective view.
     */
    public final static String PREVIOUS_VIEW_CMD = "PREV_VIEW";

    /**
     * Cancel all actions command.
     */
    public final static String CANCEL_CMD = "CANCEL";

    /**
     * Refresh request command.
     */
    public final static String REFRESH_CMD = "REFRESH";
}
