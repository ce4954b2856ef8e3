/*
 * Defines string identifiers, from "id_000" to "id_073" and then "id_100" to "id_104", each bound
 * to a name describing one tool event, such as a start or finish step, an error or a detection
 * result. Code elsewhere refers to the name rather than the literal. Every value in the interface
 * is distinct, so each name maps to exactly one identifier.
 */
package com.sap.sdt.jmt.migrationtool;

/**
 * Fields of an interface are implicitly public, static and final, so implementing classes can use
 * these names unqualified. Because they are compile-time constants, their values are inlined into
 * the classes that use them. Changing a value therefore requires recompiling those classes.
 */
public interface MtiResourceAccessorConstants {

    /**
     * Identifiers are numbered in declaration order with three zero-padded digits. A new constant
     * needs an unused number, or two names would resolve to the same identifier.
     */
    public final static String CANNOT_LOAD_LOG_PROPERTIES = "id_000"; 
    public final static String CANNOT_INITIALIZE_ONLINE_CFG_MANAGER = "id_001";
    public final static String CANNOT_INITIALIZE_OFFLINE_CFG_MANAGERS = "id_002";
    public final static String CANNOT_LOAD_MIGRATION_CONTROLLERS = "id_003";
    public final static String CANNOT_INITIALIZE_CONNECTION_MTE = "id_004";
    public final static String START_REQUEST_MODE = "id_005";
    public final static String START_MIGRATING_ENGINE_DATA = "id_006";
    public final static String START_MIGRATING_DEPLOY_DATA = "id_007";
    public final static String START_MIGRATING_ONLINE_DATA = "id_008";
    public final static String COULD_NOT_DESTROY_TEMPORARY_STORAGE = "id_009";
    public final static String START_EXPORTING_SWITCH_INFORMATION = "id_010";
    public final static String START_PREPARING_SWITCH = "id_011";
    public final static String START_LOCKING_CONFIGURATIONS_MODE = "id_012";
    public final static String START_UNLOCKING_CONFIGURATIONS_MODE = "id_013";
    public final static String ERROR_COMMUNICATING_WITH_EXPORT_TOOL = "id_014";
    public final static String ERROR_WHILE_MIGRATING_CONTROLLER = "id_015";
    public final static String CANNOT_LOAD_SWITCH_PROPERTIES = "id_016";
    public final static String CANNOT_WRITE_SWITCH_PROPERTIES = "id_017";
    public final static String MIGRATION_TOOL_EXPORT_STARTED = "id_018";
    public final static String CONNECTION_WITH_MTI_ESTABLISHED = "id_019";
    public final static String ERROR_COMMAND_RECEIVED = "id_020";
    public final static String CONNECTION_WITH_MTI_CLOSED = "id_021";
    public final static String ERROR_WHILE_LOCKING_CONFIGURATIONS = "id_022";
    public final static String ERROR_WHILE_UNLOCKING_CONFIGURATIONS = "id_023";
    public final static String ERROR_WHILE_COMMUNICATING_WITH_IMPORT_TOOL = "id_024";
    public final static String ERROR_WHILE_EXPORTING_DATA = "id_025";
    public final static String LOCKED_CONFIGURATION = "id_026";
    public final static String CONTROLLER_TYPE_MISMATCH = "id_027";
    public final static String START_MIGRATING_DATABASE = "id_028";
    public final static String ERROR_WHILE_CREATING_DB_CONNECTIONS = "id_029";
    public final static String CANNOT_LOAD_CONTROLLER = "id_030";
    public final static String SOME_CONTROLLERS_FAILED = "id_031";
    public final static String EXECUTING_CONTROLLER = "id_032";
    public final static String MISSING_DEPENDENCY = "id_033";
    public final static String START_MIGRATING_DEFAULT_SETTINGS = "id_034";
    public final static String MIGRATION_DIR_DOES_NOT_EXIST = "id_035";
    public final static String DEFAULT_PROPERTIES_FILES = "id_036";
    public final static String CANNOT_GET_FILEPATH = "id_037";
    public final static String CANNOT_SAVE_JMT_DATA_MODEL = "id_038";
    public final static String START_DEFAULT_MIGRAION = "id_039";
    
    /**
     * These finish identifiers pair with start identifiers declared earlier: default settings
     * id_034 with id_040, database id_028 with id_041, deploy data id_007 with id_042, and engine
     * data id_006 with id_043.
     */
    public final static String FINISH_MIGRATING_DEFAULT_SETTINS = "id_040";
    public final static String FINISH_MIGRATING_DATABASE = "id_041";
    public final static String FINISH_MIGRATING_DEPLOY_DATA = "id_042";
    public final static String FINISH_MIGRATING_ENGINE_DATA = "id_043";
    
    public final static String EXECUTING_DEFAULT_MIGRATION = "id_044";
    
    /**
     * Paired start and finish identifiers for file system data, numbered consecutively.
     */
    public final static String START_MIGRATING_FILESYSTEM_DATA = "id_045";
    public final static String FINISH_MIGRATING_FILESYSTEM_DATA = "id_046";
    
    /**
     * Paired start and finish identifiers for online engine data.
     */
    public final static String START_ONLINE_ENGINE_DATA = "id_047";
    public final static String FINISH_ONLINE_ENGINE_DATA = "id_048";
    
    /**
     * Paired start and finish identifiers for the overall data migration step.
     */
    public final static String START_MIGRATE_DATA  = "id_049";
    public final static String FINISH_MIGRATE_DATA = "id_050";
    public final static String CANNOT_INIT_INITILAL_CONTEXT = "id_051";
    
    public final static String UNKNOWN_CONTROLLER_INTERFACE = "id_052";
    
    public final static String ERROR_WHILE_READING_SECURE_STORE_PROPERTIES = "id_053"; 
    
    public final static String MIGRATION_CONTROLLER_TYPE = "id_054";
    public final static String CANOT_LOAD_JMT_MODEL = "id_055";
    public final static String THE_DEFAULT_MIGRATION_CONTROLLER_HAS_STATUS_OK = "id_056";
    public final static String INIT_DEFAULT_MIGRATION = "id_057";
    public final static String FINISHED_SUCCESSFUL_MIGRATIO_CONTROLLER = "id_058";
    public final static String ADD_DATA_IN_JMT_DATA_MODEL = "id_059";
    public final static String SAVED_DATA_IN_JMT_DATA_MODEL = "id_060";
    public final static String CANNOT_VALIADTE_MIGRATION_CONTROLLERS = "id_061";
    public final static String NO_INFORMATION_ABOUT_VALIDATION_STATUS = "id_062";
    public final static String MIGRATION_CONTROLLER_VALIDATION_STATUS = "id_063";
    public final static String IS_MIGRATION_CONTROLLER_ASSIGN = "id_064";
   
    public final static String SKIP_MIGRATION_CONTROLLER = "id_065";
    
    /**
     * Identifiers for reporting the server and dispatcher node IDs that were detected, and how
     * source nodes map to target nodes.
     */
    public final static String DETECTED_SOURCE_SERVER_NODES_IDS = "id_066";
    public final static String DETECTED_TARGET_SERVER_NODES_IDS = "id_067";
    public final static String DETECTED_DISPATCHER_NODES_IDS = "id_068";
    
    public final static String DETECTED_ALL_SOURCE_TARGET_NODES_IDS = "id_069";
    public final static String SOURCE_TARGET_NODES_IDS_MAPPING = "id_070";
    
    public final static String MAPPING_IS_NOT_POSSIBLE = "id_071";
    
    public final static String DETECT_MANY_SOURCE_DISPATCHER_IDS = "id_072";
    
    public final static String CAN_NOT_MAP_THE_SOURCE_DISPATCHER_ID = "id_073";
    
    /**
     * Numbering jumps here from id_073 to id_100, so no identifier between id_074 and id_099 is
     * defined in this interface.
     */
    public final static String CANNOT_CLOSE_CONFIGURATION = "id_100";
    public final static String CLOSE_ALL_CONFIGURATIONS = "id_101";
    public final static String WRONG_CONTROLLE_XML_CONTENT = "id_102";
    
    public final static String MIGRATON_CONTROLER_IS_NOT_EXECUTED = "id_103";
    
    public final static String OBTAIN_SERVER_ADDRESS = "id_104";
}
