/*
 * Shared extensions that JmtMigration appends to log names when building log, trace and error file
 * paths.
 */
package com.sap.sdt.j2ee.tools.enginemigration;

public interface MigrationConstantsIF {

  /**
  * Revision string.
  */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/MigrationConstantsIF.java#1 $";

  /*
   * Migration uses uniform extensions for
   * all process logs
   */
  public static final String ERR_EXT = ".ERR";
  /**
   * The LOG and TRC extensions follow generated names such as "MTI_APP".
   */
  public static final String OUT_EXT = ".OUT";
  public static final String LOG_EXT = ".LOG";
  public static final String TRC_EXT = ".TRC";
}
