package com.sap.sdt.jspm;

import com.sap.sdt.util.vers.AbstractPackageInfo;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

/**
 * Package information.
 *
 */
public class PackageInfo
    extends AbstractPackageInfo
{
  // statics
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/PackageInfo.java#1 $";

  private static String packageVersion = "1.0";

  /**
   * Built at class load from packageVersion, which must stay declared above this line because
   * static fields are initialized in textual order.
   */
  public static PackageInfo info       = new PackageInfo(packageVersion);

  //methods
  public static void initialize() throws IllegalPackageReleaseException
  {
    // Checks the dependent packages in turn against this release; the first failure stops the
    // rest.
    initialize(info.getPackageRelease());
  }

  public static void initialize(String reqRelease)
      throws IllegalPackageReleaseException
  {
    com.sap.sdt.ucp.PackageInfo.initialize(reqRelease);
    com.sap.sdt.util.PackageInfo.initialize(reqRelease);
    com.sap.sdt.tools.PackageInfo.initialize(reqRelease);
    com.sap.sdt.j2ee.PackageInfo.initialize(reqRelease);
  }

  /**
   * Gets the package release.
   * This is the sdt-release version and not the package version, stored as
   * internal field packageVersion.
   * @return String
   */
  public String getPackageRelease()
  {
    // The fixed release checked against the dependent packages; it is independent of
    // packageVersion.
    return "700";
  }

  protected PackageInfo(String vers)
  {
    super(vers);
    setPackageName(getClass().getPackage().getName());

  }

}
