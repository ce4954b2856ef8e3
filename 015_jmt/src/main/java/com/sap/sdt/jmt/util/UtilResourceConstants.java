/*
 * Holds the message keys that SFUtilsImpl passes to its logInfo helpers. Those helpers format them
 * through a UtilResourceAccessor against the util resource bundle, so each value must match a key
 * in that bundle.
 */
package com.sap.sdt.jmt.util;

/**
 * Interface that collects the keys of the messages that have to be loaded from the
 * resource bundle.
 */
public interface UtilResourceConstants {

    String MIGRATE_PROPERTY = "id_001";
    String PROPERTY_IN_EXCLUDE_LIST = "id_002";
    String SCENARIO_CALCULATED = "id_003";
    String MIGRATE_FILE_ENTRIES = "id_004";
    String NO_FILES_TO_BE_MIGRATED = "id_005";
    String NO_DESCRIPTORS_TO_BE_MIGRATED = "id_006";
    String NO_PERSISTENT_FILES_TO_BE_MIGRATED = "id_007";
    String COPY_PROPERTY_SHEET = "id_008";
    String COPY_PROP_SHEET_FLAGS = "id_009";
    String UPDATE_PROPERTY = "id_010";
    String ADD_NEW_PROPERTY = "id_011";
    String ADD_SUBCONFIGURATION = "id_012";
    String UPDATE_ENTRY = "id_013";
    String ADD_ENTRY = "id_014";
    String UPDATE_FILE = "id_015";
    String ADD_FILE = "id_016";

    String PROPERTY_IS_FINAL = "id_017";
    String PROPERTY_IS_CALCULATED = "id_018";
    /**
     * Formatted with three parameters: the property key, the source service name and the target
     * service name.
     */
    String MIGRATE_SERVICE_PROPERTY = "id_019";
    String CREATE_SERVICE_PROPERTY = "id_020";

}
