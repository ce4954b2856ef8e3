/*
 * Package-private trace texts for the JLoad configurator, where {0} is filled with the caller's
 * argument. JLoadConfigurator700 uses 001, 002, 003, 014 and 015.
 */
package com.sap.sdt.j700.jloadconfigurator;

/**
 * This interface contains trace tokens using in the JLoad Configurator.
 */
interface JLoadConfiguratorTraceIF {
  /**
    * The version string.
    */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/jloadconfigurator/JLoadConfiguratorTraceIF.java#1 $";
  
  /**
   * Traced twice per run, once with the table list path and once with the import file path.
   */
  public static final String TRC_JLOAD_CONFIG_001 =
    "{0} parsed successfully";
  public static final String TRC_JLOAD_CONFIG_002 =
    "Exchange tables collected successfully.";
  public static final String TRC_JLOAD_CONFIG_003 =
    "Exchange table creation excluded successfully ftom JLoad config file.";
  public static final String TRC_JLOAD_CONFIG_004 =
    "JLoad config file saved successfully.";
  public static final String TRC_JLOAD_CONFIG_005 =
    "System copy properties loaded successfully.";
  public static final String TRC_JLOAD_CONFIG_006 =
    "Mother system properties loaded successfully.";
  public static final String TRC_JLOAD_CONFIG_007 =
    "Setting the mother system name finished {0}.";
  public static final String TRC_JLOAD_CONFIG_008 =
    "Setting the mother system instance number finished {0}.";
  public static final String TRC_JLOAD_CONFIG_009 =
    "Setting the mother system instance name finished {0}.";
  public static final String TRC_JLOAD_CONFIG_010 =
    "Setting the mother system host finished {0}.";
  /**
   * 011 and 012 are single result words with no placeholder of their own.
   */
  public static final String TRC_JLOAD_CONFIG_011 =
    "successfully";
  public static final String TRC_JLOAD_CONFIG_012 =
    "unsuccessfully";
  public static final String TRC_JLOAD_CONFIG_013 =
    "System copy properties saved successfully.";
  /**
   * Traced for each table read from the list, using its getName, while names are only being
   * collected and before anything is removed.
   */
  public static final String TRC_JLOAD_CONFIG_014 ="Creation of table {0} excluded from the load.";
  /**
   * Traced once for each element actually removed from the import root.
   */
  public static final String TRC_JLOAD_CONFIG_015 ="The creation of the table {0} successfully removed from the JLoad config file.";
}
