/*
 * Shared names and numeric codes for the GUI service settings XML: the root element, its version
 * range, the top-level entries, and the children of the webstart entry. Each entry name has an int
 * code that indexes the mapper's lookup tables.
 */
package com.sap.sdt.server.core.services.config;

public interface GuiServiceConfigConstants
{
  /**
   * Bounds handed to the root's version check. HelpEnabled is accepted only from 1.2, and the
   * management mode given as a string only from 1.1.
   */
  public static final String    GS_MIN_VERS = "1.0";
  public static final String    GS_MAX_VERS = "1.2";

  public static final String    GS_CONFIGURATION_ROOT        = "GuiServiceSettings";
  public static final String    GS_CONFIGURATION_VERSION     = "version";
  public static final String    GS_ENTRY_MGMT                = "ClientMgmt";
  public static final String    GS_ENTRY_CLIENTJAR           = "ClientJar";
  public static final String    GS_ENTRY_WEBSTART            = "WebstartSettings";
  public static final String    GS_ENTRY_HELP                = "HelpEnabled";
  public static final String    GS_ENTRY_RECONNECTION        = "ReconnectionEnabled";
  
  /**
   * Codes run from 0 without gaps because they index an array. LAST is the array length, so a new
   * entry needs the next code and a raised LAST.
   */
  public static final int       GS_ENTRY_TYPE_UNKNOWN        = -1;
  public static final int       GS_ENTRY_TYPE_MGMT           = 0;
  public static final int       GS_ENTRY_TYPE_CLIENTJAR      = 1;
  public static final int       GS_ENTRY_TYPE_WEBSTART       = 2;
  public static final int       GS_ENTRY_TYPE_HELP           = 3;
  public static final int       GS_ENTRY_TYPE_RECONNECTION   = 4;
  public static final int       GS_ENTRY_TYPE_LAST           = 5;
  
  public static final String    WS_ENTRY_JNLP_FILE      = "WebstartJnlpFile";
  public static final String    WS_ENTRY_TITLE          = "WebstartTitle";
  public static final String    WS_ENTRY_DESC           = "WebstartDescription";
  public static final String    WS_ENTRY_ICON           = "WebstartIcon";
  
  /**
   * The webstart children follow the same scheme: -1 means unknown, and LAST sizes the table.
   */
  public static final int       WS_ENTRY_TYPE_UNKNOWN   = -1;
  public static final int       WS_ENTRY_TYPE_JNLP_FILE = 0;
  public static final int       WS_ENTRY_TYPE_TITLE     = 1;
  public static final int       WS_ENTRY_TYPE_DESC      = 2;
  public static final int       WS_ENTRY_TYPE_ICON      = 3;
  public static final int       WS_ENTRY_TYPE_LAST      = 4;
}
