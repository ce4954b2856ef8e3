package com.sap.sdt.jmt;

/**
 * This is a Jmt-specific specialization of Constants. Add value that are used by Jmt as the transparency gets added.
 */
public interface MigrationToolConstants extends Constants 
{
  /**
   * Separator for configuration lock values; it differs from the '?' that LockCommand puts between
   * the source version and the configuration list.
   */
  public static final String CONFIGURATION_LOCK_DELIMITER = "@";

  // Property keys for source/target version.
  public static final String KEY_SRC_VERSION = "src.version";
  public static final String KEY_TARGET_VERSION = "target.version";

  public static final String YES = "yes";

  /**
   * Enumeration of the modes MigrationTool can run in.  Use one of these strings to set the mode property.
   */
  public static final String MODE_REQUEST_ONLINE_DATA = "request.online.data";
  /**
   * Mode values are plain property strings, not enum constants, so each must stay distinct, and
   * renaming one breaks configurations that already use it.
   */
  public static final String MODE_MIGRATE_ENGINE_DATA = "migrate.engine.data";
  public static final String MODE_MIGRATE_DEPLOY      = "migrate.deploy";
  public static final String MODE_MIGRATE_APPLICATION_DATA = "migrate.app.data";
  public static final String MODE_IMPORT_SWITCH       = "import.switch";
  public static final String MODE_EXPORT_SWITCH       = "export.switch";
  public static final String MODE_LOCK_CONFIGURATIONS = "lock";
  public static final String MODE_UNLOCK_CONFIGURATIONS = "unlock";  
  public static final String MODE_MIGRATE_ONLINE_DATA = "migrate.online.data";
  public static final String MODE_MIGRATE_DATABASE= "migrate.database";
  public static final String MODE_MIGRATE_FILE_SYSTEM_DATA = "migrate.filesystem.data";
  public static final String MODE_MIGRATE_ONLINE_ENGINE_DATA = "migrate.online.engine.data";
  public static final String MODE_MIGRATE_DATA = "migrate.data";
  public static final String MODE_MIGRATE_DEFAULT = "migrate.default.data";
  
  /**
   * Constant mode for model selection.  Expected values listed below.
   */
  public static final String KEY_MODEL = "model";

  /**
   * Constants for model selection.
   */
  public static final String MODEL_RESOURCE_MINIMIZED = "rm";
  /**
   * The other accepted value of KEY_MODEL besides MODEL_RESOURCE_MINIMIZED.
   */
  public static final String MODEL_DOWNTIME_MINIMIZED = "dm";
  
  /**
   * Constant for setting the status location.
   */
  public static final String STATUS_LOCATION = "status.location";

  /** Name of the subdir in the work dir for JMTController folders. */
  public static final String CONTROLLERS_WORK_DIR = "controllers.work.dir";

  /**
   * Constant for grouping properties for the TemporaryStorageLoader.  
   */
  public static final String TEMPORARY_STORAGE_PREFIX = "temporary.storage.";
  
  /**
   * Constant for defining the path to the directory used for the folder name by 
   * Temporary storage.  This path is relative to the Temporary storage.
   */
  public static final String KEY_TEMPORARY_STORAGE_DIR_NAME = "dir.name";

  /**
   * Property prefixes for the source and target controller manager settings.
   */
  public static final String SRC_CM_SETTINGS_PREFIX = "src.cm.";
  /**
   * Both prefixes end in a dot, so a setting name appended to them forms a dotted property key.
   */
  public static final String TARGET_CM_SETTINGS_PREFIX = "target.cm.";  
  
  /**
   * DATABASE related properties....
   */
  public static final String KEY_RDBMS_URL = "rdbms.url";
  public static final String KEY_RDBMS_USER = "rdbms.user";
  public static final String KEY_RDBMS_DRIVERLOCATION = "rdbms.driverLocation";
  public static final String KEY_RDBMS_PASSWORD = "rdbms.password";
  /**
   * Same key string as SYSTEM_NAME further down, so both constants address one property.
   */
  public static final String KEY_SYSTEM_NAME = "system.name";
  /**
   * These two keys use underscores rather than dots after the prefix and must be spelled exactly
   * so.
   */
  public static final String KEY_RDBMS_INITIAL_CONNECTIONS = "rdbms.initial_connections";
  public static final String KEY_RDBMS_MAXIMUM_CONNECTIONS = "rdbms.maximum_connections";

  /**
   * Secstore pointers.
   */  
  public static final String KEY_SECSTORE_SECFILE = "secstorefs.secfile";
  public static final String KEY_SECSTORE_KEYFILE = "secstorefs.keyfile";
  
  /**
   * Name of the Database Driver.
   */
  public static final String KEY_RDBMS_DRIVER_NAME = "rdbms.driver.name";

  /**
   * Folder containing the log file, and the name of the log file to be used.
   */
  public static final String KEY_LOG_LOCATION = "log.location";
  public static final String KEY_TRACE_LOCATION = "trc.location";
  public static final String KEY_LOG_FILENAME = "log.filename";

  /**
   * Constants used by the logging module
   */ 
  public static final String KEY_LOG_LEVEL = "log.level";
  /**
   * Accepted values of KEY_LOG_LEVEL.
   */
  public static final String LOG_LEVEL_NORMAL = "normal";
  public static final String LOG_LEVEL_DEBUG = "debug";
  
  // Properties related to the controller startup handler.
  public static final String KEY_CONTROLLERS_FILENAME = "controllers.file.name";
  public static final String KEY_MTE_PORT = "mte.port";
  public static final String KEY_MTE_HOST = "mte.host";
  
  // Constants for additional user parameters to be passed to migration engine jar.
  public static final String KEY_APPLICATION_VERSION = "app.version";

  /**
   * Fully qualified JDBC driver class name, not a jar path; the jar location comes from
   * KEY_RDBMS_DRIVERLOCATION or JARS_DIR.
   */
  public static final String DEFAULT_DB_DRIVER = "com.sap.dbtech.jdbc.DriverSapDB";

  /**
   * Folder containing the jdbc driver
   */
  public static final String JARS_DIR = "jars.dir";
  /**
   * Relative path, so it resolves against the working directory of the process.
   */
  public static final String JARS_DIR_DEFAULT = "./lib";
  
  public static final String SECSTORE_PATH = "secstore.path";
  /**
   * Different key from KEY_SECSTORE_KEYFILE ('secstorefs.keyfile'); the two constants name
   * separate properties.
   */
  public static final String SECSTORE_KEYFILE = "secstore.keyfile.path";
  
  /**
   * System name.
   */
  public static final String SYSTEM_NAME = "system.name";
  
  public static final String KEY_LOG_PROPERTIES = "log.properties";
  /**
   * A further pair of security file keys, separate from the secstore and secstorefs keys above.
   */
  public static final String JMT_SEC_PROPERTY_FILE  = "jmt.sec.prop.file";
  public static final String JMT_SEC_KEY_FILE  = "jmt.sec.key.file";  
  public static final String TARGET_SYSTEM_AVAILABLE  = "target.system.available";
}
