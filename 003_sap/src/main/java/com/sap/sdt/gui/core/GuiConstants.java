/*
 * Shared string constants naming admin and service menus and their items, a "file:"
 * log-destination prefix, and log-destination type codes that follow the same UNKNOWN -1 through
 * LAST pattern as the argument types.
 */
package com.sap.sdt.gui.core;

public interface GuiConstants {
    public static final String	RCSINFO		= "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/GuiConstants.java#2 $";

    public final static String MENU_ADMIN		= "MENU_ADMIN"; //$NON-NLS-1
    public final static String MENU_SERVICE	        = "MENU_SERVICE"; //$NON-NLS-1

    public final static String ITEM_ADMIN_CONNECT	= "ITEM_ADMIN_CONNECT"; //$NON-NLS-1
    public final static String ITEM_ADMIN_EXIT		= "ITEM_ADMIN_EXIT"; //$NON-NLS-1

    public final static String ITEM_SERVICE_FILE	= "ITEM_SERVICE_FILE"; //$NON-NLS-1

    public final static String LOG_DEST_FILE        = "file:"; //$NON-NLS-1     

    /**
     * LAST equals the number of real destination types, here one.
     */
    public final static int LOG_DEST_TYPE_UNKNOWN   = -1;
    public final static int LOG_DEST_TYPE_FILE      = 0;
    public final static int LOG_DEST_TYPE_LAST      = 1;


}
