/*
 * Names and int codes for the server's XML configuration, plus default file and directory names
 * below the root directory. SDTServer checks the root element name, asks Mapper for a code for
 * each section or entry element name, and switches on that code. At top level and in the General
 * and Services sections, a code with no case raises a configuration exception. Default names are
 * joined to the root directory with the platform separator.
 */
package com.sap.sdt.server.core;

/**
 * $Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/ServerConstants.java#2 $
 * 
 * <br><br>
 * Constants regarding the server component. <BR>
 */
public interface ServerConstants {
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/ServerConstants.java#2 $";

                       // ------------------------------------------------------------
                       // --- The grammar of the server configuration file
                       // --- Its basically a list of configuration SECTIONS.
                       // --- Each SECTIONS header is of type 
                       // ---    CONFIG_SECTION_<some_section_type>
                       // --- and a list of one or more ENTRIES.
                       // --- An ENTRY header is of type 
                       // ---    CONFIG_ENTRY_<some_entry_type>

   public static final String CONFIGURATION_ROOT               = "SDTServerConfiguration";
   
   public static final String CONFIG_SECTION_GENERAL           = "General";
   public static final String CONFIG_SECTION_SERVICES          = "Services";
   
   /**
    * Section codes: GENERAL is 0, SERVICES is 1, and LAST is one past the highest valid code.
    */
   public static final int    CONFIG_SECTION_TYPE_UNKNOWN      = -1;
   public static final int    CONFIG_SECTION_TYPE_GENERAL      = 0;
   public static final int    CONFIG_SECTION_TYPE_SERVICES     = 1;
   public static final int    CONFIG_SECTION_TYPE_LAST         = 2;
   
   // ---------- entries of general section
   
   public static final String CONFIG_ENTRY_PORT        = "ServerPort";
   /**
    * Element content is taken as the path; an absent entry becomes root plus LOG_DIR, LIB_DIR or
    * PROP_DIR.
    */
   public static final String CONFIG_ENTRY_LOGDIR      = "ServerLoggingDirectory";
   public static final String CONFIG_ENTRY_LIBDIR      = "ServerLibraryDirectory";
   public static final String CONFIG_ENTRY_PROPDIR     = "ServerPropertyDirectory";
   
   // ---------- entries of services section
   
   public static final String CONFIG_ENTRY_SERVICE     = "ServiceDefinition";
   /**
    * Children of a ServiceDefinition: the class is loaded by name and cast to AbstractGuiService,
    * and the configuration path is taken relative to ROOT/config.
    */
   public static final String CONFIG_ENTRY_CLASS       = "ServiceClass";
   public static final String CONFIG_ENTRY_CONFIG      = "ServiceConfiguration";
   public static final String CONFIG_ENTRY_JARFILE     = "ServiceJar";
   
   /**
    * Entry codes share one number space across both sections; readService has no default case, so
    * children it does not know are skipped.
    */
   public static final int    CONFIG_ENTRY_TYPE_UNKNOWN        = -1;
   public static final int    CONFIG_ENTRY_TYPE_PORT           = 0;
   public static final int    CONFIG_ENTRY_TYPE_LOGDIR         = 1;
   public static final int    CONFIG_ENTRY_TYPE_LIBDIR         = 2;
   public static final int    CONFIG_ENTRY_TYPE_PROPDIR        = 3;
   public static final int    CONFIG_ENTRY_TYPE_SERVICE        = 4;
   public static final int    CONFIG_ENTRY_TYPE_CLASS          = 5;
   public static final int    CONFIG_ENTRY_TYPE_CONFIG         = 6;
   public static final int    CONFIG_ENTRY_TYPE_JARFILE        = 7;
   public static final int    CONFIG_ENTRY_TYPE_LAST           = 8;
   
   // ---------- attributes of config file entries
   
   public static final String ATTR_SERVICE_NAME                = "name";

   // ---------- default config values 
   
   public static final String CONFIG_DIR                       = "config";
   /**
    * ROOT/config/configuration.xml is preferred; if it is missing, the same relative path is
    * loaded as a class resource.
    */
   public static final String CONFIG_FILE                      = "configuration.xml";
   /**
    * resolveEntity serves this DTD from the classpath and opens any other DTD name from
    * ROOT/config.
    */
   public static final String CONFIG_DTD                       = "configuration.dtd";   
   
   public static final String LOG_DIR                          = "log";
   public static final String LIB_DIR                          = "lib";
   public static final String PROP_DIR                         = "properties";
   
   public static final String DEFAULT_LOGGING_JAR              = "sap.com~tc~logging~java~impl.jar";
   /**
    * This file must exist in the property directory, or logging setup fails.
    */
   public static final String DEFAULT_LOGGING_PROPS            = "logging.properties";
}
