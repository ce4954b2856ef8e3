/*
 * Defines the string message ids for this model's log messages and exceptions, each built from one
 * shared prefix and a three-digit number; MigrationComponent implements this interface so it can
 * use them unqualified.
 */
package com.sap.sdt.j2ee.model;

/**
 * Constant message ids
 */
public interface MsgIdConstants {
   String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/MsgIdConstants.java#1 $" ;
   
  /**
   * Joined at compile time, so for example COMPONENT_NOT_FOUND is "msg.j2ee.model.002".
   */
  static final String PREFIX = "msg.j2ee.model." ;
  public static final String ACTIVE_USAGE_NOT_FOUND = PREFIX+"001" ;
  public static final String COMPONENT_NOT_FOUND = PREFIX+"002"  ;
  public static final String USAGE_NOT_FOUND = PREFIX+"003" ;
  public static final String PRODUCT_NOT_FOUND = PREFIX+"004" ;
  public static final String ACTIVE_PRODUCT_NOT_FOUND = PREFIX+"005" ;
  public static final String MIGRATION_COMPONENTS_LOAD_FROM_FILE = PREFIX+"006" ;
  public static final String MIGRATION_COMPONENTS_ANALIZED = PREFIX+"007" ;
  public static final String COULD_NOT_CREATE_MIGRATION_COMPONENT = PREFIX+"008" ;
  public static final String INVALID_NUMBER_MIGRATION_COMPONENTS = PREFIX+"009" ;
 }//MsgIdConstants
