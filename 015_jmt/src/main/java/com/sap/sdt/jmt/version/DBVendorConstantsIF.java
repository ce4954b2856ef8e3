/*
 * Names and numeric ids for database vendors. The valid ids run from DB_ID_FIRST up to, but not
 * including, DB_ID_LAST, which covers the seven vendors; DB_ID_UNKNOWN falls outside that range.
 */
package com.sap.sdt.jmt.version;

public interface DBVendorConstantsIF {
  // RCS Information struct
  static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/version/DBVendorConstantsIF.java#1 $";
  
  final static String DB_NAME_UNKNOWN_STR = "UNKNOWN";
  final static String DB_NAME_IND_STR     = "INDEPENDENT";
  final static String DB_NAME_DB2_STR     = "DB2forOS/390";
  final static String DB_NAME_DB4_STR     = "DB2/400";
  final static String DB_NAME_DB6_STR     = "DB6";
  final static String DB_NAME_INF_STR     = "INFORMIX";
  final static String DB_NAME_MSS_STR     = "MSSQL";
  final static String DB_NAME_ORA_STR     = "ORACLE";
  final static String DB_NAME_MAX_STR     = "MAX DB";


  /**
   * Differs from DB_NAME_UNKNOWN_STR, so code matching one of these strings will not match the
   * other.
   */
  final static String DB_UNKNOWN_STR      = "NON";

  final static int DB_ID_UNKNOWN =  -1;
  
  final static int DB_ID_FIRST   =   0;
  
    final static int DB_ID_DB2     =   0;
    final static int DB_ID_DB4     =   1;
    final static int DB_ID_DB6     =   2;
    final static int DB_ID_INF     =   3;
    /**
     * The ids are not in the order of the names above: MAX DB takes 4, ahead of MSSQL and ORACLE.
     */
    final static int DB_ID_MAX     =   4;
    final static int DB_ID_MSS     =   5;
    final static int DB_ID_ORA     =   6;
  
  /**
   * DBVersionConstantsIF adds 200 to each id, which makes the matching TYPE_DB_LAST 207.
   */
  final static int DB_ID_LAST    =   7;
}
