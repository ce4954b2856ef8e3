/*
 * Stores this package's release and checks it. When initialize is given a requested release, it
 * compares that against the release here and then initializes the util and tools packages with the
 * same value. The shared static info instance is built when the class loads, with version 1.0.
 */
package com.sap.sdt.db;

import com.sap.sdt.util.vers.AbstractPackageInfo;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

public class PackageInfo extends AbstractPackageInfo
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/PackageInfo.java#1 $";

  private static String packageVersion = "1.0";
  public static PackageInfo info = new PackageInfo(packageVersion);

  /* Checks whether the actual and the requested release are identical.
     If not, an IllegalPackageReleaseException is thrown.
   */
  public static void initialize(String reqRelease)
      throws com.sap.sdt.util.vers.IllegalPackageReleaseException
  {
    // getPackageRelease is overridden to return "700", so only "700" passes. A null or different
    // request throws, and then neither dependent package is initialized.
    if(!info.getPackageRelease().equals(reqRelease))
    {
      throw new IllegalPackageReleaseException(
        info.getPackageName(),
        reqRelease,
        info.getPackageRelease());
    }
    // Initialize the dependent packages.
    com.sap.sdt.util.PackageInfo.initialize(reqRelease);
    com.sap.sdt.tools.PackageInfo.initialize(reqRelease);
  }

  public String getPackageRelease()
  {
    return "700";
  }

  protected PackageInfo(String vers)
  {
    super(vers);
    // The name comes from the runtime class's package, which is com.sap.sdt.db for this class.
    setPackageName(this.getClass().getPackage().getName());
  }
}
