package com.sap.sdt.j2ee.tools.instpropsmodifier;

/**
 * Keys used in instance.properties files.
 */
public interface InstancePropertiesConstants {

  /** Name of db system (type of database), it will be used in instance.properties */
  String SYSTEM_NAME = "system.name";

  /**
   * These are the keys under which the secure store key file, data file and library are recorded
   * in instance.properties.
   */
  String SECSTORE_KEYFILE = "secstorefs.keyfile";
  String SECSTORE_DATAFILE = "secstorefs.secfile";
  String SECSTORE_LIB = "secstorefs.lib";
  
  String RDBMS_CONNECTION = "rdbms.connection";
  
  /* Minimal number of DB connections */
  String INITIAL_CONNECTIONS  = "rdbms.initial_connections";
  /* Maximal number of DB connections */
  String MAXIMUM_CONNECTIONS  = "rdbms.maximum_connections";
    
  /**
   * This is the key for the JDBC driver location.
   */
  String DRIVER_LOCATION = "rdbms.driverLocation";
  
  /* Path of the OS libraries loaded for the instance. */
  String OS_LIBS_PATH_KEY = "instance.osLibsPath"; 

}
