package com.sap.sdt.gui.core;

import com.sap.sdt.util.vers.AbstractPackageInfo;

/** <p>
 * SDT - GUI - package description
 * @version $Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/PackageInfo.java#1 $
 */
public class PackageInfo extends AbstractPackageInfo
{
  /** <p>
   * Revision control info string
   */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/PackageInfo.java#1 $";

  /** <p>
   * Current version of the package
   */
  private static String packageVersion = "1.0";

  /** <p>
   * Global instance
   */
  public static PackageInfo info = new PackageInfo(packageVersion);

  // *************  Constructor *************************************************************************************

  /** <p>
   * Initialize a package information
   * @param vers Package version
   */
  protected PackageInfo (String vers)
  {
    // The package name comes from the runtime class, so a subclass in another package reports its
    // own package.
    super(vers);
    setPackageName(getClass().getPackage().getName());
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.util.vers.AbstractPackageInfo#getPackageRelease()
   */
  public String getPackageRelease()
  {
    // This release string is fixed and does not follow packageVersion, which is "1.0".
    return "700";
  }

}
