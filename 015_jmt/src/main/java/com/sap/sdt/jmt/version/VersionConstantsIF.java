/*
 * Generic version type codes and their names, joined with the OS and database constants so that
 * one interface reaches every type code. The OS and database unknown codes are derived from
 * TYPE_UNKNOWN.
 */
package com.sap.sdt.jmt.version;

public interface VersionConstantsIF extends OSVersionConstantsIF, DBVersionConstantsIF {
  
  // RCS Information struct
  static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/version/VersionConstantsIF.java#1 $";
  
  static final int TYPE_FIRST    = 0;  // if UNKNOWN (below) gets lower this must be subtracted by this value
  static final int TYPE_UNKNOWN  = -1;
  /**
   * Valid generic codes run from 0 to 2, below TYPE_LAST.
   */
  static final int TYPE_DECIMAL  = 0;
  static final int TYPE_SAP      = 1;
  static final int TYPE_JAVA     = 2;
  static final int TYPE_LAST     = 3;

  final static String ATTR_TYPE          = "type";
    
  final static String UNKNOWN_STR        = "UNKNOWN";
  final static String SAP_STR            = "SAP";
  final static String DECIMAL_STR        = "DECIMAL";
  final static String JAVA_STR           = "JAVA";
    
}
