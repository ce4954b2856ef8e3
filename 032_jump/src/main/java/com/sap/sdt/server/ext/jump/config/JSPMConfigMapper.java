/*
 * Translates configuration element names into the integer entry codes of the constants interface,
 * using a static table that is filled once when the class loads.
 */
package com.sap.sdt.server.ext.jump.config;

/**
 * Maps XML entries names to internal entry indices.
 */
class JSPMConfigMapper implements JSPMConfigConstants {

  private JSPMConfigMapper() {
  }

  private static String[] entries= new String[JSPM_ENTRY_TYPE_LAST];
  static {
    entries[JSPM_ENTRY_TYPE_SETTINGS]= JSPM_ENTRY_SETTINGS;
    entries[JSPM_ENTRY_TYPE_ROOT_DIR]= JSPM_ENTRY_ROOT_DIR;
    entries[JSPM_ENTRY_TYPE_STARTPROPS]= JSPM_ENTRY_STARTPROPS;
    entries[JSPM_ENTRY_TYPE_JAVAOPT]= JSPM_ENTRY_JAVAOPT;
    entries[JSPM_ENTRY_TYPE_CLASSPATH]= JSPM_ENTRY_CLASSPATH;
  }

  /**
   * Searches the table in order for an exact, case-sensitive match, so StartProperties returns 2
   * and an unmatched name returns -1; a null name throws NullPointerException.
   */
  static int getEntryType(String name) {
    int type= JSPM_ENTRY_TYPE_UNKNOWN;
    for (int i= 0; i < JSPM_ENTRY_TYPE_LAST; i++) {
      if (name.equals(entries[i])) {
        type= i;
        break;
      }
    }
    return type;
  }

}
