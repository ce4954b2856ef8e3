/*
 * Maps entry names to type codes and back, using two static arrays that are indexed by code and
 * filled once in the static initializer. Lookups by name are linear searches; lookups by code
 * check the range first.
 */
package com.sap.sdt.server.core.services.config;

public class GuiServiceConfigMapper
    implements GuiServiceConfigConstants
{
    private GuiServiceConfigMapper() {}

    /**
     * Each array slot index equals a type code, so slot 2 holds "WebstartSettings".
     */
    private static String[] gsEntries = new String[GS_ENTRY_TYPE_LAST];
    private static String[] wsEntries = new String[WS_ENTRY_TYPE_LAST];

    static
    {
        gsEntries[GS_ENTRY_TYPE_MGMT] = GS_ENTRY_MGMT;
        gsEntries[GS_ENTRY_TYPE_CLIENTJAR] = GS_ENTRY_CLIENTJAR;
        gsEntries[GS_ENTRY_TYPE_WEBSTART]  = GS_ENTRY_WEBSTART;
        gsEntries[GS_ENTRY_TYPE_HELP]  = GS_ENTRY_HELP;

        wsEntries[WS_ENTRY_TYPE_JNLP_FILE] = WS_ENTRY_JNLP_FILE;
        wsEntries[WS_ENTRY_TYPE_TITLE]     = WS_ENTRY_TITLE;
        wsEntries[WS_ENTRY_TYPE_DESC]      = WS_ENTRY_DESC;
        wsEntries[WS_ENTRY_TYPE_ICON]      = WS_ENTRY_ICON;
    }

    /**
     * Compares entryName with each slot in turn and returns the first matching index;
     * "HelpEnabled" gives 3, any other unlisted name gives -1, and a null name throws
     * NullPointerException.
     */
    public static int getGsEntryType(String entryName)
    {
        int type = GS_ENTRY_TYPE_UNKNOWN;

        for(int i = 0; i < gsEntries.length; i++)
        {
            if(entryName.equals(gsEntries[i]))
            {
                type = i;
                break;
            }
        }

        return type;
    }

    public static String getGsEntryName(int type)
    {
        String name = null;

        // Only codes 0 to 3 reach the array; -1 or 4 return null and cannot overrun it.
        if(type > GS_ENTRY_TYPE_UNKNOWN && type < GS_ENTRY_TYPE_LAST)
        {
            name = gsEntries[type];
        }

        return name;
    }

    public static int getWsEntryType(String entryName)
    {
        int type = WS_ENTRY_TYPE_UNKNOWN;

        for(int i = 0; i < wsEntries.length; i++)
        {
            if(entryName.equals(wsEntries[i]))
            {
                type = i;
                break;
            }
        }

        return type;
    }

    public static String getWsEntryName(int type)
    {
        String name = null;

        if(type > WS_ENTRY_TYPE_UNKNOWN && type < WS_ENTRY_TYPE_LAST)
        {
            name = wsEntries[type];
        }

        return name;
    }
}
