/*
 * Translates configuration element names into SAPJup entry codes, using a static table that is
 * filled once when the class loads.
 */
package com.sap.sdt.server.ext.jump.config;

/**
 * Maps XML entries names to internal entry indices.
 */
class SAPJupConfigMapper implements SAPJupConfigConstants {

  private SAPJupConfigMapper() {
  }

  private static String[] entries= new String[SAPJUP_ENTRY_TYPE_LAST];
  static {
    entries[SAPJUP_ENTRY_TYPE_SETTINGS]= SAPJUP_ENTRY_SETTINGS;
    entries[SAPJUP_ENTRY_TYPE_ROOT_DIR]= SAPJUP_ENTRY_ROOT_DIR;
    entries[SAPJUP_ENTRY_TYPE_JAVAOPT]= SAPJUP_ENTRY_JAVAOPT;
    entries[SAPJUP_ENTRY_TYPE_CLASSPATH]= SAPJUP_ENTRY_CLASSPATH;
  }

  /**
   * Searches the table in order for an exact, case-sensitive match, so ClassPathEntry returns 3
   * and an unknown name returns -1; a null name throws NullPointerException.
   */
  static int getEntryType(String name) {
    int type= SAPJUP_ENTRY_TYPE_UNKNOWN;
    for (int i= 0; i < SAPJUP_ENTRY_TYPE_LAST; i++) {
      if (name.equals(entries[i])) {
        type= i;
        break;
      }
    }
    return type;
  }

}
