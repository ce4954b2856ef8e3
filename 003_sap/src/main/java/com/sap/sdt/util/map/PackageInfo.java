/*
 * Describes this package through AbstractPackageInfo: one static instance is built at class load
 * with the version below, and the package name is taken from the class at runtime.
 */
package com.sap.sdt.util.map;

import com.sap.sdt.util.vers.AbstractPackageInfo;

public class PackageInfo extends AbstractPackageInfo {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/map/PackageInfo.java#2 $";
  
  private static String packageVersion = "0.9";

  protected PackageInfo(String vers) {
    super(vers);
    setPackageName(this.getClass().getPackage().getName());
  }
  
  /**
   * packageVersion is declared earlier, so it is already set when this static initializer runs.
   */
  public static PackageInfo info = new PackageInfo(packageVersion);

  public static String tracePackName = "util.comp";
  
}
