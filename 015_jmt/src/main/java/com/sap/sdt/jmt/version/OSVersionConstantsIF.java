/*
 * Numeric type codes and name strings for operating systems. The codes sit in the 100s, apart from
 * the generic types in VersionConstantsIF and the database types from 200. Named systems take 101
 * to 109, and TYPE_OS_LAST is one past them.
 */
package com.sap.sdt.jmt.version;

public interface OSVersionConstantsIF {

  // RCS Information struct
  static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/version/OSVersionConstantsIF.java#1 $";
  
  static final int TYPE_OS_FIRST   = 100;
  /**
   * TYPE_UNKNOWN is -1, so this evaluates to 99, just below TYPE_OS_FIRST.
   */
  static final int TYPE_OS_UNKNOWN = VersionConstantsIF.TYPE_UNKNOWN + 100;  // 99

  static final int TYPE_OS_WINDOWS = 101;
  static final int TYPE_OS_LINUX   = 102;
  static final int TYPE_OS_AIX     = 103;
  static final int TYPE_OS_SOLARIS = 104;
  static final int TYPE_OS_HPUX    = 105;
  static final int TYPE_OS_OSF     = 106;
  static final int TYPE_OS_RELIANT = 107;
  static final int TYPE_OS_OS390   = 108;
  static final int TYPE_OS_OS400   = 109;

  static final int TYPE_OS_LAST    = 110;

  // Constants of OS name
  static final String OS_UNKNOWN_STR = "NON";
  /**
   * Each name pairs with the type code of the same suffix. OS_UNKNOWN_STR has the same value as
   * DB_UNKNOWN_STR.
   */
  static final String OS_WINDOWS_STR = "WINDOWS";
  static final String OS_LINUX_STR   = "LINUX";
  static final String OS_AIX_STR     = "AIX";
  static final String OS_SOLARIS_STR = "SOLARIS";
  static final String OS_HPUX_STR    = "HP-UX";
  static final String OS_OSF_STR     = "OSF1";
  static final String OS_RELIANT_STR = "RELIANT";
  static final String OS_OS390_STR   = "OS/390";
  static final String OS_OS400_STR   = "OS/400";
}
