package com.sap.sdt.db.dmtif;

/**
 * Constants used by the Data Migration Tool.
 */
public interface DMTConstantsIF
{

  /**
   * These command strings are the process-detail keys in DMTController and the values that
   * AbstractDMTController.setCommand compares against.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DMTConstantsIF.java#1 $";

  /** Data Migration Tool Handler command: DBINFO
   */
  public static final String CMD_DBINFO_STR     = "dbinfo";
  /** Data Migration Tool Handler command: RUNHANDLER
   */
  public static final String CMD_RUNHANDLER_STR = "runhandler";
  /** Data Migration Tool Handler command: RUNQUERY
   */
  public static final String CMD_RUNQUERY_STR = "runquery";
  /** Data Migration Tool Handler command: DDIC
   */
  public static final String CMD_CALL_DDIC_STR = "ddic";
}
