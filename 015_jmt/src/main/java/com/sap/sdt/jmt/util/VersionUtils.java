/*
 * Contract for building a Version from a version string and an engineBim value.
 */
package com.sap.sdt.jmt.util;

import com.sap.sdt.jmt.version.Version;

public interface VersionUtils {
  public Version getVersion(String engineBim, String versionString);

  /**
   * Interface fields are implicitly public static final constants.
   */
  static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/util/VersionUtils.java#1 $";
}
