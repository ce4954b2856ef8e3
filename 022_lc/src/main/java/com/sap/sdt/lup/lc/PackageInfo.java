/*
 * Describes this package for the version-check framework. A single static instance, created when
 * the class loads, carries version 1.0 and release 710, and the no-argument initialize passes that
 * release on to the util package's check.
 */
package com.sap.sdt.lup.lc;

import com.sap.sdt.util.vers.AbstractPackageInfo;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

public class PackageInfo extends AbstractPackageInfo
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/lc/_luplc/java/com/sap/sdt/lup/lc/PackageInfo.java#1 $";

  private static String packageVersion = "1.0";
  public static PackageInfo info = new PackageInfo(packageVersion);


  public static void initialize() throws IllegalPackageReleaseException {
    initialize(info.getPackageRelease());
  }

  public static void initialize(String reqRelease)
    throws IllegalPackageReleaseException
  {
    com.sap.sdt.util.PackageInfo.initialize(reqRelease);
  }

  protected PackageInfo(String vers) {
    super(vers);
    setPackageName(getClass().getPackage().getName());
  }

  public String getPackageRelease() {
    return "710";
  }
}
