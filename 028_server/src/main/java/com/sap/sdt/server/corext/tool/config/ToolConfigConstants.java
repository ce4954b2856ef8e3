package com.sap.sdt.server.corext.tool.config;

/**
 * Interface defining all tool constants used for configuration purpose.
 */
public interface ToolConfigConstants
{
    /**
     * Minimum supported version of the tool settings.
     */
    final static String TOOL_MIN_VERS = "1.1";

    /**
     * Maximum supported version of the tool settings.
     */
    final static String TOOL_MAX_VERS = "1.1";

    // --

    /**
     * Name of the root element in the tool settings.
     */
    final static String TOOL_CONFIGURATION_ROOT    = "ToolSettings";

    /**
     * Name of the version entry in the tool node.
     */
    final static String TOOL_CONFIGURATION_VERSION = "version";

    // --

    /**
     * Name of the entry for the tool name.
     */
    final static String TOOL_ENTRY_TNAME = "ToolName";

    /**
     * Name of the entry for the tool host.
     */
    final static String TOOL_ENTRY_HOST  = "ToolHost";

    /**
     * Name of the entry for the tool port.
     */
    final static String TOOL_ENTRY_PORT  = "ToolPort";

    /**
     * Name of the entry for the tool directory.
     */
    final static String TOOL_ENTRY_DIR   = "ToolDir";

    // --

    /**
     * Internal type of a tool entry. This type marks an unknown entry.
     */
    final static int TOOL_ENTRY_TYPE_UNKNOWN = -1;

    /**
     * Internal type of a tool entry. This type marks the tool name.
     */
    final static int TOOL_ENTRY_TYPE_TNAME   = 0;

    /**
     * Internal type of a tool entry. This type marks the tool host.
     */
    final static int TOOL_ENTRY_TYPE_HOST    = 1;

    /**
     * Internal type of a tool entry. This type marks the tool port.
     */
    final static int TOOL_ENTRY_TYPE_PORT    = 2;

    /**
     * Internal type of a tool entry. This type marks the tool directory.
     */
    final static int TOOL_ENTRY_TYPE_DIR     = 3;

    /**
     * Internal type of a tool entry. This type marks the last element.
     */
    final static int TOOL_ENTRY_TYPE_LAST    = 4;
}
