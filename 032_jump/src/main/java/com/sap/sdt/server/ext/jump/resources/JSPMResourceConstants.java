package com.sap.sdt.server.ext.jump.resources;

/**
 * This class holds the constant names used within JSPM.
 */
public interface JSPMResourceConstants {

    /** General menu entries */
    String MENU_INFO = "MENU_INFO";
    /**
     * Each value repeats its constant's name, so renaming a constant leaves the lookup key
     * unchanged unless the string is edited too.
     */
    String MENU_SYSTEM_INFO = "MENU_SYSTEM_INFO";
    String MENU_TOOL_SETTINGS = "MENU_TOOL_SETTINGS";

    /** Java EE Stack Information entries **/
    String J2EE_INFO_TITLE = "J2EE_INFO_TITLE";
    String J2EE_INFO_TEXT = "J2EE_INFO_TEXT";
    String J2EE_INFO_ENTRY = "J2EE_INFO_ENTRY";
    String J2EE_INFO_EMPTY = "J2EE_INFO_EMPTY";

    /** Tool Settings entries */
    String TOOL_SETTINGS_TITLE = "TOOL_SETTINGS_TITLE";
    String TOOL_SETTINGS_TEXT = "TOOL_SETTINGS_TEXT";
    String TOOL_SETTINGS_ENTRY = "TOOL_SETTINGS_ENTRY";
    String TOOL_SETTINGS_EMPTY = "TOOL_SETTINGS_EMPTY";

    /** Tabs */
    String DEPLOYMENT_TAB = "DEPLOYMENT_TAB";
    String COMPONENTS_TAB = "COMPONENTS_TAB";
    String LOG_TAB = "LOG_TAB";
}
