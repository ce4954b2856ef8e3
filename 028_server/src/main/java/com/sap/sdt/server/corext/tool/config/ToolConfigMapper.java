package com.sap.sdt.server.corext.tool.config;

/**
 * Class for mapping a tool entry name (as string) to a type (as int).
 */
public class ToolConfigMapper implements ToolConfigConstants
{
    /**
     * Private constructor. Static class contains only static methods.
     */
    private ToolConfigMapper() { }

    // entry names
    private static String[] entries = new String[TOOL_ENTRY_TYPE_LAST];

    static
    {
        // Each slot is set by its type constant. A slot left unset holds null and never matches.
        entries[TOOL_ENTRY_TYPE_TNAME] = TOOL_ENTRY_TNAME;
        entries[TOOL_ENTRY_TYPE_HOST]  = TOOL_ENTRY_HOST;
        entries[TOOL_ENTRY_TYPE_PORT]  = TOOL_ENTRY_PORT;
        entries[TOOL_ENTRY_TYPE_DIR]   = TOOL_ENTRY_DIR;
    }

    /**
     * Get the (internal) identifier for an entry specified by name. If the name is
     * unknown TOOL_ENTRY_TYPE_UNKNOWN is returned.
     *
     * @param name    the unique entry name
     *
     * @return the unique internal entry identifier
     */
    public static int getEntryType(String name)
    {
        int type = TOOL_ENTRY_TYPE_UNKNOWN;

        for(int i = 0; i < TOOL_ENTRY_TYPE_LAST; ++i)
        {
            // The match is exact and case-sensitive, so "toolhost" yields TOOL_ENTRY_TYPE_UNKNOWN.
            // A null name throws NullPointerException.
            if( name.equals(entries[i]) )
            {
                type = i;
                break;
            }
        }
        return type;
    }
}
