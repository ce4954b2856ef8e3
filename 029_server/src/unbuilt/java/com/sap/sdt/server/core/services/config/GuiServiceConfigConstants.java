/*
 * Names of the elements and the version attribute in the GUI service settings XML, with an integer
 * type code for each entry name. The type codes are array indexes in GuiServiceConfigMapper, -1
 * marks an unknown name, and each LAST value is the count of codes.
 */
package com.sap.sdt.server.core.services.config;

public interface GuiServiceConfigConstants
{

    /**
     * Bounds of the settings version, which checkVersion enforces for the root element.
     */
    public static final String GS_MIN_VERS = "1.0";
    public static final String GS_MAX_VERS = "1.2";

    public static final String GS_CONFIGURATION_ROOT = "GuiServiceSettings";
    public static final String GS_CONFIGURATION_VERSION = "version";

    public static final String GS_ENTRY_MGMT = "ClientMgmt";
    public static final String GS_ENTRY_CLIENTJAR = "ClientJar";
    public static final String GS_ENTRY_WEBSTART = "WebstartSettings";
    public static final String GS_ENTRY_HELP = "HelpEnabled";

    public static final int GS_ENTRY_TYPE_UNKNOWN = -1;
    public static final int GS_ENTRY_TYPE_MGMT = 0;
    public static final int GS_ENTRY_TYPE_CLIENTJAR = 1;
    public static final int GS_ENTRY_TYPE_WEBSTART = 2;
    public static final int GS_ENTRY_TYPE_HELP = 3;

    /**
     * Sizes the entry array and bounds getGsEntryName; a new entry type needs the next code and
     * this raised by one.
     */
    static final int GS_ENTRY_TYPE_LAST = 4;

    public static final String WS_ENTRY_JNLP_FILE = "WebstartJnlpFile";
    public static final String WS_ENTRY_TITLE = "WebstartTitle";
    public static final String WS_ENTRY_DESC = "WebstartDescription";
    public static final String WS_ENTRY_ICON = "WebstartIcon";

    public static final int WS_ENTRY_TYPE_UNKNOWN = -1;
    public static final int WS_ENTRY_TYPE_JNLP_FILE = 0;
    public static final int WS_ENTRY_TYPE_TITLE = 1;
    public static final int WS_ENTRY_TYPE_DESC = 2;
    public static final int WS_ENTRY_TYPE_ICON = 3;

    /**
     * Same role as GS_ENTRY_TYPE_LAST, for the Webstart sub-entries.
     */
    static final int WS_ENTRY_TYPE_LAST = 4;
}
