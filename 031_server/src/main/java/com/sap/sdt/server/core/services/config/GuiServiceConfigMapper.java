/*
 * Two-way lookups between entry names and their int codes, built once in static initializers as
 * arrays indexed by code. The configurator uses the name-to-code direction to decide how to read
 * each XML element.
 */
package com.sap.sdt.server.core.services.config;

public class GuiServiceConfigMapper
  implements GuiServiceConfigConstants
{
  // prevent instantiation
  private GuiServiceConfigMapper() {

  }
  
  private static String[] gsEntries = null;
  static {
    gsEntries = new String[GS_ENTRY_TYPE_LAST];
    gsEntries[GS_ENTRY_TYPE_MGMT]            = GS_ENTRY_MGMT;
    gsEntries[GS_ENTRY_TYPE_CLIENTJAR]       = GS_ENTRY_CLIENTJAR;
    gsEntries[GS_ENTRY_TYPE_WEBSTART]        = GS_ENTRY_WEBSTART;
    gsEntries[GS_ENTRY_TYPE_HELP]            = GS_ENTRY_HELP;
    gsEntries[GS_ENTRY_TYPE_RECONNECTION]    = GS_ENTRY_RECONNECTION;
  }
  
  /**
   * Linear search that returns the index of the first equal name, or -1 when none matches; for
   * example, "WebstartSettings" gives 2. entryName must not be null, since equals is called on it.
   */
  public static int getGsEntryType(String entryName) {
    int type = GS_ENTRY_TYPE_UNKNOWN;
    for (int i = 0; i < GS_ENTRY_TYPE_LAST; i++) {
      if (entryName.equals(gsEntries[i])) {
        type = i;
        break;
      }
    }
    return type;
  }
  
  public static String getGsEntryName(int type) {
    String name = null;
    // Codes outside 0..LAST-1 give null instead of an index exception.
    if (type > GS_ENTRY_TYPE_UNKNOWN && type < GS_ENTRY_TYPE_LAST) {
      name = gsEntries[type];
    }
    return name;
  }
  
  private static String[] wsEntries = null;
  static {
    wsEntries = new String[WS_ENTRY_TYPE_LAST];
    wsEntries[WS_ENTRY_TYPE_JNLP_FILE]   = WS_ENTRY_JNLP_FILE;
    wsEntries[WS_ENTRY_TYPE_TITLE]       = WS_ENTRY_TITLE;
    wsEntries[WS_ENTRY_TYPE_DESC]        = WS_ENTRY_DESC;
    wsEntries[WS_ENTRY_TYPE_ICON]        = WS_ENTRY_ICON;
  }
    
  /**
   * The same search over the webstart table: "WebstartIcon" gives 3, and an unknown name gives -1.
   */
  public static int getWsEntryType(String entryName) {
    int type = WS_ENTRY_TYPE_UNKNOWN;
    for (int i = 0; i < WS_ENTRY_TYPE_LAST; i++) {
      if (entryName.equals(wsEntries[i])) {
        type = i;
        break;
      }
    }
    return type;
  }
  
  public static String getWsEntryName(int type) {
    String name = null;
    if (type > WS_ENTRY_TYPE_UNKNOWN && type < WS_ENTRY_TYPE_LAST) {
      name = wsEntries[type];
    }
    return name;
  }
}
