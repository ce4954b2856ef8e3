/*
 * Holds string constants in groups for menu entries, the welcome, log and logon views, and
 * connection status texts. Each constant's value equals its own name, except for the constants
 * TOOL through ADVANCED, whose values add a MENU_ prefix.
 */
package com.sap.sdt.server.corext.tool.resources;

public interface ToolResourceConstants
{

    /**
     * Code that compares against these values must use the MENU_-prefixed string, not the
     * constant's name; TOOL_ABOUT_INFO sits in this group but has no prefix.
     */
    public static final String TOOL                      = "MENU_TOOL";
    public static final String START_TOOLOPTS            = "MENU_START_TOOLOPTS";
    public static final String STOP_TOOL                 = "MENU_STOP_TOOL";
    public static final String KILL_TOOL                 = "MENU_KILL_TOOL";
    public static final String CONNECT_TOOL              = "MENU_CONNECT_TOOL";
    public static final String DISCONNECT_TOOL           = "MENU_DISCONNECT_TOOL";
    public static final String SET_ALERT                 = "MENU_SET_ALERT";
    public static final String KILL_SERVER               = "MENU_KILL_SERVER";
    public static final String LOG_SERVICE               = "MENU_LOG_SERVICE";
    public static final String ADVANCED                  = "MENU_ADVANCED";
    public static final String TOOL_ABOUT_INFO           = "TOOL_ABOUT_INFO";

    public static final String WELCOME_TITLE             = "WELCOME_TITLE";
    public static final String WELCOME_VIEW_TITLE        = "WELCOME_VIEW_TITLE";
    public static final String WELCOME_VIEW_DESC         = "WELCOME_VIEW_DESC";

    public static final String LOG_VIEW_TITLE            = "LOG_VIEW_TITLE";

    public static final String LOGON_VIEW_TITLE          = "LOGON_VIEW_TITLE";
    public static final String LOGON_VIEW_DESC           = "LOGON_VIEW_DESC";
    public static final String LOGON_VIEW_TEXT           = "LOGON_VIEW_TEXT";
    public static final String LOGON_VIEW_INVALID        = "LOGON_VIEW_INVALID";

    /**
     * In the four connection constants, as in the view groups, value and name are the same string.
     */
    public static final String CONN_REFUSED_TEXT         = "CONN_REFUSED_TEXT";
    public static final String CONN_FAILED_TEXT          = "CONN_FAILED_TEXT";
    public static final String CONN_CLOSED_TEXT          = "CONN_CLOSED_TEXT";
    public static final String CONN_BROKEN_TEXT          = "CONN_BROKEN_TEXT";
}
