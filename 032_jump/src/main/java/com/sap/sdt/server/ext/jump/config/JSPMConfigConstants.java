/*
 * Holds the element names, version bounds and integer entry codes that the JSPM configuration
 * reader and its name-to-code mapper share.
 */
package com.sap.sdt.server.ext.jump.config;

/**
 * Inner constants.
 */
interface JSPMConfigConstants  {

    /**
     * The minimum and maximum are equal, so the accepted version range holds only 1.0.
     */
    public static final String JSPM_MIN_VERS              = "1.0";
    public static final String JSPM_MAX_VERS              = "1.0";

    public static final String JSPM_CONFIGURATION_ROOT    = "JSPMConfiguration";
    public static final String JSPM_CONFIGURATION_VERSION = "version";
    public static final String JSPM_CONFIGURATION_DTD     = "jspm.dtd";

    public static final String JSPM_ENTRY_SETTINGS        = "JSPMSettings";

    public static final String JSPM_ENTRY_ROOT_DIR        = "JSPMRootDir";
    public static final String JSPM_ENTRY_STARTPROPS      = "StartProperties";
    public static final String JSPM_ENTRY_JAVAOPT         = "JavaOption";
    public static final String JSPM_ENTRY_CLASSPATH       = "ClassPathEntry";

    /**
     * Codes 0 to 4 index the mapper's name table, LAST is that table's size, and UNKNOWN marks
     * unmatched names, so a new entry needs a code below LAST and a larger LAST.
     */
    public static final int JSPM_ENTRY_TYPE_UNKNOWN       = -1;
    public static final int JSPM_ENTRY_TYPE_SETTINGS      =  0;
    public static final int JSPM_ENTRY_TYPE_ROOT_DIR      =  1;
    public static final int JSPM_ENTRY_TYPE_STARTPROPS    =  2;
    public static final int JSPM_ENTRY_TYPE_JAVAOPT       =  3;
    public static final int JSPM_ENTRY_TYPE_CLASSPATH     =  4;
    public static final int JSPM_ENTRY_TYPE_LAST          =  5;

}
