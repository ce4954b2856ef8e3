/*
 * Holds trace message patterns for the configuration utilities. Each pattern has positional {0}
 * and {1} placeholders that are filled when the message is traced, and the patterns report
 * temporary property files, created tasks and retrieved values.
 */
package com.sap.sdt.j630.configutils;

interface ConfigUtilsTraceIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/configutils/ConfigUtilsTraceIF.java#1 $";

  public static final String TRC_CFG_UTILS_001 = "The temporary file with service properties is {0}";
  public static final String TRC_CFG_UTILS_002 = "Change service properties task created successfully";
  public static final String TRC_CFG_UTILS_003 = "Information task created successfully";
  /**
   * Takes two arguments in this order: the key that was requested, then the value returned for it.
   */
  public static final String TRC_CFG_UTILS_004 = "The value retrieved for {0} is {1}";
  public static final String TRC_CFG_UTILS_005 = "Change manager properties task created successfully";
  public static final String TRC_CFG_UTILS_006 = "The temporary file with manager properties is {0}";




}
