/*
 * Message keys for informational log lines of the migration tools; StandardMigrator passes each
 * key with positional arguments to a LocalizableTextFormatter built on the context's resource
 * accessor, which turns the key into its text. The error keys in
 * StandardResourceExceptionConstants go through that same resource accessor, so a new key here
 * must not reuse any id from either interface.
 */
package com.sap.sdt.jmt.mc;

public interface StandardResourceAccessorConstants {

    public static final String GLOBAL_SERVICE_PROPERTIES_MIGRATION     = "id_000";
    public static final String LOCAL_SERVICE_PROPERTIES_MIGRATION      = "id_001";
    public static final String LOCAL_MANAGER_PROPERTIES_MIGRATION      = "id_002";
    public static final String GLOBAL_MANAGER_PROPERTIES_MIGRATION     = "id_003";
    public static final String ENTRIES_MIGRATION                       = "id_004";
    public static final String ADDITIONAL_ENTRIES                      = "id_005";
    public static final String SERVICE_PROPERTIES_MIGRATION            = "id_050";
    public static final String MANAGER_PROPERTIES_MIGRATION            = "id_051";
    
    public static final String READING_SOURCE_ROOT_CONFIGURATION       = "id_006";
    public static final String WRITING_TARGET_ROOT_CONFIGURATION       = "id_007";
    public static final String STANDARD_UTILITY_MIGRATION              = "id_008";
 
    /**
     * Logged with one argument, the exclude path currently being checked against the include path.
     */
    public static final String CURRENT_EXCLUDE_CONFIGURATION           = "id_009";
    public static final String CURRENT_EXCLUDE_ENTRY                   = "id_010";
    public static final String COPIED_CONFIGURATION                    = "id_011";
    public static final String ALL_ENTRIES_IN_CONFIGURATION            = "id_012";
    public static final String CONFIGURATION_PUT_EXCLUDE_LIST          = "id_013";
    /**
     * Logged with two arguments, the configuration path and the entry name just added to the
     * exclude list; the config-entry key below takes the same pair.
     */
    public static final String FILE_ENTRY_PUT_EXCLUDE_LIST             = "id_014";
    public static final String CONFIG_ENTRY_PUT_EXCLUDE_LIST           = "id_015";
    public static final String FILE_ENTRY_UPDATED_SUCCESSFULLY         = "id_016";
    public static final String FILE_ENTRY_ADDED_SUCCESSFULLY           = "id_017";
    public static final String CONFIG_ENTRY_MODIFIED_SUCCESSFULLY      = "id_018";
    public static final String CONFIG_ENTRY_ADDED_SUCCESSFULLY         = "id_019";
    
    
    public static final String PROPERTY_NOT_CORRECTLY_FORMATTED        = "id_038";
    public static final String SOURCE_ROOT_DOES_NOT_EXIST              = "id_039";
    public static final String TABLES_ARE_MIGRATED                     = "id_040";
}
