/*
 * Defines property keys and their default values for configuring the MTI side of the engine
 * migration; as interface fields they are implicitly public, static and final. Several keys,
 * including log.location, log.properties, controllers.file.name and mte.port, match the keys
 * MteProperties writes for the MTE process, and MTE_PORT_VALUE equals the port MteProperties sets.
 */
package com.sap.sdt.j2ee.tools.enginemigration;

public interface MtiConstantsIF  {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/MtiConstantsIF.java#1 $";

  public static final String MODEL                     = "model";
  public static final String LOG_LOCATION              = "log.location";
  public static final String TRC_LOCATION              = "trc.location";
  public static final String LOG_PROPERTIES            = "log.properties";
  public static final String STATUS_LOCATION           = "status.location";
  public static final String TS_DIRECTORY              = "temporary.storage.dir.name";
  public static final String SRC_VERSION               = "src.version";
  public static final String TARGET_VERSION            = "target.version";
  public static final String CONTROLLERS_FILENAME      = "controllers.file.name";
  public static final String MTE_HOST                  = "mte.host";
  public static final String MTE_PORT                  = "mte.port";
  public static final String JARS_DIR                  = "jars.dir";
  public static final String SDA_CONTROLLERS_NAME      = "sda.controller.name";

  /**
   * Each default value pairs with the key of the same name above, for example LOG_LOCATION takes
   * LOG_LOCATION_VALUE. The paths are relative, so what they point to depends on the directory
   * they are resolved against.
   */
  public static final String MODEL_VALUE               = "rm";
  public static final String LOG_LOCATION_VALUE        = "./log/mti";
  public static final String LOG_PROPERTIES_VALUE      = "mti_log.properties";
  public static final String JARS_DIR_VALUE            = "../lib";
  public static final String STATUS_LOCATION_VALUE     = "./status";
  public static final String TS_DIRECTORY_VALUE        = "./ts";
  public static final String CONTROLLERS_FILENAME_VALUE = "controllers.xml";

  public static final String MTE_HOST_VALUE            = "localhost";
  public static final String MTE_PORT_VALUE            = "31415";

  /**
   * Both prefixes end in a dot, so appending a key gives a dotted name: TARGET + CONNECTION is
   * "target.cm.rdbms.connection".
   */
  public static final String TARGET                    = "target.";
  public static final String SOURCE                    = "src.";
  public static final String INITIAL_CONNECTIONS       = "cm.rdbms.initial_connections";
  public static final String MAXIMUM_CONNECTIONS       = "cm.rdbms.maximum_connections";
  public static final String SYSTEM_NAME               = "cm.system.name";
  public static final String CONNECTION                = "cm.rdbms.connection";
  public static final String SEC_STORE_SEC_FILE        = "cm.secstorefs.secfile";
  public static final String SEC_STORE_KEY_FILE        = "cm.secstorefs.keyfile";
  public static final String SEC_STORE_LIB_DIR         = "cm.secstorefs.lib";
  public static final String DRIVER_LOCATION           = "cm.rdbms.driverLocation";
  public static final String JMT_SEC_PROPERTY_FILE     = "jmt.sec.prop.file";
  public static final String JMT_SEC_KEY_FILE          = "jmt.sec.key.file";
  public static final String TARGET_SYSTEM_AVAILABLE   = "target.system.available";

  /**
   * The connection counts are strings, the form that property values take, and the initial count
   * "1" is below the maximum "5".
   */
  public static final String INITIAL_CONNECTION_VALUE  = "1";
  public static final String MAXIMUM_CONNECTION_VALUE  = "5";


}
