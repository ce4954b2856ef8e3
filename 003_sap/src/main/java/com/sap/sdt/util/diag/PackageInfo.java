package com.sap.sdt.util.diag;

import com.sap.sdt.util.vers.AbstractPackageInfo;

/**
 * The PackageInfo includes the versioning information
 * and description of the utility.
 */
public class PackageInfo extends AbstractPackageInfo {
  /** RCS information. */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/PackageInfo.java#2 $";
  /** Version information. */
  private static String packageVersion = "0.9";

  /** PackageInfo instance */
  public static PackageInfo info = new PackageInfo(packageVersion);

  /**
   * Constructor.
   *
   * @param version  the version of the package
   */
  protected PackageInfo(String version) {
    // The package name comes from the runtime class, so a subclass in another package would report
    // that package instead.
    super(version);
    // set the name of this package
    setPackageName(getClass().getPackage().getName());
  }

  /** name of tracing package */
  public static String tracePackName = "util.diag";
}
