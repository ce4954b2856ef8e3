package com.sap.sdt.lup;

import com.sap.sdt.util.vers.AbstractPackageInfo;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

/**
 * Release class for this package.
 *
 */
public class PackageInfo extends AbstractPackageInfo {

    /**
     * The release returned by getPackageRelease ("710") is separate from this version string;
     * initialize() uses the release, not this value.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/lup/_lupsrv/java/com/sap/sdt/lup/PackageInfo.java#1 $";
    private static String packageVersion = "1.0";
    public static PackageInfo info = new PackageInfo(packageVersion);

    /**
     * Initialize the packages with the actual release of this package.
     */
    public static void initialize() throws IllegalPackageReleaseException {
        // Passes this package's fixed release to the util package check, so both packages are
        // initialized against "710".
        initialize(info.getPackageRelease());
    }

    /**
     * Initialize the util package info with the given release.
     */
    public static void initialize(String reqRelease) throws IllegalPackageReleaseException {
        // This package checks nothing itself; the release check and its
        // IllegalPackageReleaseException come from the util package.
        com.sap.sdt.util.PackageInfo.initialize(reqRelease);
    }

    /**
     * Constructor.
     */
    protected PackageInfo(String vers) {
        super(vers);
        setPackageName(getClass().getPackage().getName());
    }

    /**
     * Return the release of this package as string.
     */
    public String getPackageRelease() {
        return "710";
    }
}
