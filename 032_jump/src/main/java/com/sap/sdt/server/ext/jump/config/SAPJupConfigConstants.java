/*
 * Holds the element names, version bounds and integer entry codes that the SAPJup configuration
 * reader and its name-to-code mapper share.
 */
package com.sap.sdt.server.ext.jump.config;

/**
 * Inner constants.
 */
interface SAPJupConfigConstants  {

    /**
     * Both bounds are 1.0, so only that version falls in the accepted range.
     */
    public static final String SAPJUP_MIN_VERS              = "1.0";
    public static final String SAPJUP_MAX_VERS              = "1.0";

    public static final String SAPJUP_CONFIGURATION_ROOT    = "SAPJupConfiguration";
    public static final String SAPJUP_CONFIGURATION_VERSION = "version";
    public static final String SAPJUP_CONFIGURATION_DTD     = "sapjup.dtd";

    public static final String SAPJUP_ENTRY_SETTINGS        = "SAPJupSettings";

    public static final String SAPJUP_ENTRY_ROOT_DIR        = "SAPJupRootDir";
    public static final String SAPJUP_ENTRY_JAVAOPT         = "JavaOption";
    public static final String SAPJUP_ENTRY_CLASSPATH       = "ClassPathEntry";

    /**
     * Codes 0 to 3 index the mapper's name table, LAST gives its size, and UNKNOWN marks unmatched
     * names, so new codes must stay below LAST.
     */
    public static final int SAPJUP_ENTRY_TYPE_UNKNOWN       = -1;
    public static final int SAPJUP_ENTRY_TYPE_SETTINGS      =  0;
    public static final int SAPJUP_ENTRY_TYPE_ROOT_DIR      =  1;
    public static final int SAPJUP_ENTRY_TYPE_JAVAOPT       =  2;
    public static final int SAPJUP_ENTRY_TYPE_CLASSPATH     =  3;
    public static final int SAPJUP_ENTRY_TYPE_LAST          =  4;

}
