/*
 * Holds the name and version of its own package as the static instance info, built with version
 * "0.9". The constructor parses that string as a decimal version and takes the package name from
 * the runtime class.
 */
package com.sap.sdt.util.vers;

public class PackageInfo
    extends AbstractPackageInfo
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/PackageInfo.java#3 $";

/*-------------------------------------------------------------*
  **     Constructor
  *-------------------------------------------------------------*/

    protected
    PackageInfo(String vers)
    {
        super(vers);
        setPackageName(this.getClass().getPackage().getName());
    }

/*-------------------------------------------------------------*
  **     Class Data
  *-------------------------------------------------------------*/

    private static String packageVersion = "0.9";

    /**
     * packageVersion is declared above info, so it is already set when this initializer runs;
     * declared below, it would still be null here.
     */
    public static PackageInfo info =
        new PackageInfo(packageVersion);

/*-------------------------------------------------------------*
  **     Trace package name
  *-------------------------------------------------------------*/

    public static String tracePackName = "util.vers";

/*-------------------------------------------------------------*
  **     End of class
  *-------------------------------------------------------------*/

}
