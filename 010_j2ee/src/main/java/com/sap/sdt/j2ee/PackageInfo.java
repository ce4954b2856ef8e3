package com.sap.sdt.j2ee;

import com.sap.sdt.util.vers.AbstractPackageInfo;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

/**
 * Using this class, the user can see which version of the package is installed.
 */

public class PackageInfo extends AbstractPackageInfo {

    /**
     * Revision control
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/PackageInfo.java#1 $";

    /**
     * version of the package
     */
    private static String packageVersion = "1.0";

    /**
     * The instance of this static PackageInfo
     */
    public static PackageInfo info = new PackageInfo(packageVersion);

    /**
     * Initialization method. The application has to call this method in order to
     * make sure that the version of the packages is compatible.
     *
     * @throws IllegalPackageReleaseException exception, if the package versions are not compatible.
     */
    public static void initialize() throws IllegalPackageReleaseException  {
        // Checks the dependent packages against this package's own release, "700".
        PackageInfo.initialize(info.getPackageRelease());
    }

    /**
     * Initialization method. The application has to call this method in order to
     * make sure that the version of the packages is compatible.
     *
     * @param reqRelease String that specifies the release that is required by the application
     * @throws IllegalPackageReleaseException exception, if the package versions are not compatible.
     */
    public static void initialize(String reqRelease) throws IllegalPackageReleaseException {
        // Checked in this order; the first incompatible package throws, and the packages after it
        // are not checked.
        com.sap.sdt.util.PackageInfo.initialize(reqRelease);
        com.sap.sdt.tools.PackageInfo.initialize(reqRelease);
        com.sap.sdt.db.PackageInfo.initialize(reqRelease);
        com.sap.sdt.ucp.PackageInfo.initialize(reqRelease);
    }

    /**
     * Returns the package release for the j2ee package.
     */
	public String getPackageRelease() {
        // Fixed release, independent of the "1.0" version passed to the constructor.
        return "700";
    }

    /**
     * Protected constructor. The initialization is done by the static members of the class
     *
     * @param vers version string
     */
    protected PackageInfo(String vers) {
        // vers is "1.0" only because packageVersion is declared before info; static fields
        // initialise in textual order, so declaring info first would pass null.
        super(vers);
        // getClass() gives the runtime class, so a subclass in another package records its own
        // package name, not "com.sap.sdt.j2ee".
        this.setPackageName(this.getClass().getPackage().getName());
    }

    /**
     * trace package name (for abstract trace init)
     */
    public static String tracePackName = "j2ee";
}
