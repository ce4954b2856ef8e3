package com.sap.sdt.server.ext.r3up.adapter;

/**
 * Interface to public available constants for R3up message process.
 */
interface MsgProcessorConstants
{
    /**
     * Revision Control System
     */
   final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/r3up/adapter/MsgProcessorConstants.java#2 $";

    // Constants for identifying the input request generating the event
    public static final int CLOSE_WINDOW_REQUEST = -109;
    /**
     * Negative ids mark window and help requests, which are not data replies; real input uses -1.
     */
    public static final int HELP_REQUEST = -110;
    public static final int WIZARD_HELP_REQUEST = -111;
}
