/*
 * Element names for version values and version ranges in XML. Each kind of version has one tag for
 * a single value and one for a range, and a range keeps its bounds under the Low and High tags.
 */
package com.sap.sdt.jmt.version;

public interface XMLConstantsIF {
  // RCS Information struct
  static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/version/XMLConstantsIF.java#1 $";

  static final String TAG_OS_VERS         = "OsVersion";
  static final String TAG_DB_VERS         = "DbVersion";
  static final String TAG_SAP_VERS        = "SapVersion";
  static final String TAG_DEC_VERS        = "Version";
  static final String TAG_JAVA_VERS       = "JavaVersion";

  static final String TAG_OS_RANGE        = "OsRange";
  static final String TAG_DB_RANGE        = "DbRange";
  static final String TAG_SAP_RANGE       = "SapRange";
  static final String TAG_DEC_RANGE       = "VersionRange";
  static final String TAG_JAVA_RANGE      = "JavaRange";
    
  static final String TAG_RANGE_LOW       = "Low";
  static final String TAG_RANGE_HIGH      = "High";
}
