package com.sap.sdt.jmt;

/**
 * Constants used by the MigrationTool
 */
public interface Constants
{
  /**
   * Revision marker only; nothing in these files reads it.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/Constants.java#1 $";

  /** Configuration lock parameters delimiter */
  public static final String CONFIGURATION_LOCK_DELIMITER                 = "@"; 
  /** Input properties that define source and target versions for MigrationTool.<br>*/
  public static final String KEY_SRC_VERSION                   = "src.version";
  public static final String KEY_TARGET_VERSION                = "target.version";
  /** Possible values of MigrationTool source and target versions*/
  public static final String VERSION_630                                  = "6.30";
  public static final String VERSION_700                                  = "7.00";
  public static final String YES                                          = "yes";
  /** Possible modes of MigrationTool operation at source side */
  public static final String MODE_REQUEST_ONLINE_DATA                     = "request.online.data";
  public static final String MODE_MIGRATE_ENGINE_DATA                     = "migrate.engine.data";
  public static final String MODE_MIGRATE_DEPLOY                          = "migrate.deploy";
  public static final String MODE_MIGRATE_APPLICATION_DATA                = "migrate.app.data";
  public static final String MODE_IMPORT_SWITCH                           = "import.switch";
  public static final String MODE_EXPORT_SWITCH                           = "export.switch";
  public static final String MODE_LOCK_CONFIGURATIONS                     = "lock";
  public static final String MODE_UNLOCK_CONFIGURATIONS                   = "unlock";
  /** Possible modes of MigrationTool operation at target side */
  public static final String MODE_MIGRATE_ONLINE_DATA                     = "migrate.online.data";
  /** Input properties that define the strategy of migration */
  public static final String KEY_MODEL                                    = "model";
  /**
   * The value of KEY_MODEL picks one of these two strategies.
   */
  public static final String MODEL_RESOURCE_MINIMIZED                     = "rm";  //the system could be used during migration, optimization for minimized resources usage
  public static final String MODEL_DOWNTIME_MINIMIZED                     = "dm";  //will be downtime during migration, optimization for minimized downtime
  /**
   * The following properties are designated for definition of MigrationTool output while exporting data 
   * from source side.
   */
  public static final String STATUS_LOCATION                              = "status.location";
  /**
   * Ends with a dot so that a key can be appended to it, e.g. plus KEY_TEMPORARY_STORAGE_DIR_NAME
   * gives "temporary.storage.dir.name".
   */
  public static final String TEMPORARY_STORAGE_PREFIX                     = "temporary.storage.";
  public static final String KEY_TEMPORARY_STORAGE_DIR_NAME               = "dir.name";
  /**
   * Prefixes that keep source-side and target-side settings apart under the same key names.
   */
  public static final String SRC_CM_SETTINGS_PREFIX                       = "src.cm.";
  public static final String TARGET_CM_SETTINGS_PREFIX                    = "target.cm.";
  
  /** The following properties are constransts that MigrationTool uses in its configuration files */
  public static final String KEY_RDBMS_URL                                = "rdbms.url";
  public static final String KEY_RDBMS_USER                               = "rdbms.user";
  public static final String KEY_RDBMS_PASSWORD                           = "rdbms.password";
  public static final String KEY_LOG_LOCATION                             = "log.location";
  public static final String KEY_LOG_FILENAME                             = "log.filename";
  public static final String KEY_LOG_LEVEL                                = "log.level";
  /** Possible values for log level property described above */
  public static final String LOG_LEVEL_NORMAL                             = "normal";
  public static final String LOG_LEVEL_DEBUG                              = "debug";
  
  /** constant name for the file that contains list of all controllers available */
  public static final String KEY_CONTROLLERS_FILENAME                     = "controllers.file.name";
  public static final String KEY_MTE_PORT                                 = "mte.port";
  public static final String KEY_MTE_HOST                                 = "mte.host";
  /** Source version of MI */
  public static final String KEY_APPLICATION_VERSION                      = "app.version";
  /** Default db drvier, to be used if information missing */
  public static final String DEFAULT_DB_DRIVER                            = "com.sap.dbtech.jdbc.DriverSapDB";
  public static final String JARS_DIR                         			  = "jars.dir";
  /**
   * Relative path, so it is resolved against the process working directory.
   */
  public static final String JARS_DIR_DEFAULT                             = "./lib";
  public static final String SECSTORE_PATH                  			  = "secstore.path";
  public static final String SECSTORE_KEYFILE             			      = "secstore.keyfile.path";
  public static final String SYSTEM_NAME                 		   		  = "system.name";
  public static final String KEY_LOG_PROPERTIES                           = "log.properties";
  public static final String J2EE_ENGINE_NAME                             = "J2EE Engine";
}
