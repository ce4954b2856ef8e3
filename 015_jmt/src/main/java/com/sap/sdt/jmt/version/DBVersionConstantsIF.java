package com.sap.sdt.jmt.version;

public interface DBVersionConstantsIF extends DBVendorConstantsIF {

  // RCS Information struct
  static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/version/DBVersionConstantsIF.java#1 $";
  
  // First entry must equal to the DB vendor type start
  static final int TYPE_DB_FIRST   = DB_ID_FIRST + 200;  
  /**
   * Type codes are vendor ids shifted by 200, so DB_ID_ORA 6 gives 206. Unknown -1 gives 199, just
   * below the vendor range.
   */
  static final int TYPE_DB_UNKNOWN = VersionConstantsIF.TYPE_UNKNOWN + 200;  // 199

  static final int TYPE_DB_DB2     = DB_ID_DB2 + 200;
  static final int TYPE_DB_DB4     = DB_ID_DB4 + 200;
  static final int TYPE_DB_DB6     = DB_ID_DB6 + 200;
  static final int TYPE_DB_INF     = DB_ID_INF + 200;
  static final int TYPE_DB_MSS     = DB_ID_MSS + 200;
  static final int TYPE_DB_ORA     = DB_ID_ORA + 200;
  static final int TYPE_DB_MAX     = DB_ID_MAX + 200;

  // Last entry must equal to the last DB vendor type next
  static final int TYPE_DB_LAST    = DB_ID_LAST + 200;
  
  
}
