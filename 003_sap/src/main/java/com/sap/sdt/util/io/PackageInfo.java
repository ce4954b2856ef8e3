/*
 * Keeps this package's version, "0.9", in one static instance built when the class loads.
 */
package com.sap.sdt.util.io;

import com.sap.sdt.util.vers.AbstractPackageInfo;

public class PackageInfo  
     extends AbstractPackageInfo {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/io/PackageInfo.java#2 $";

  private static String packageVersion = "0.9";

  public static PackageInfo info = new PackageInfo(packageVersion);

  protected PackageInfo(String vers) {
    super(vers);
    // The name is taken from the runtime class's package, here the io package.
    setPackageName(this.getClass().getPackage().getName());
  }

  public static String tracePackName = "util.io";
}
