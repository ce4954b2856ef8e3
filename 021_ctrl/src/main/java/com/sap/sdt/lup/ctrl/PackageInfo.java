/*
 * Version record for this package. A single static instance holds the version string and the
 * package name. initialize passes a required release, by default this package's own, to the
 * utility package's PackageInfo, which may throw IllegalPackageReleaseException.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.util.vers.AbstractPackageInfo;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

public class PackageInfo extends AbstractPackageInfo {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/exec/_execctrl/java/com/sap/sdt/lup/ctrl/PackageInfo.java#1 $";

    private static String packageVersion = "1.0.5";
    
    public static PackageInfo info = new PackageInfo(packageVersion);
    
    public static void initialize() throws IllegalPackageReleaseException {
        initialize(info.getPackageRelease());
    }    
    
    public static void initialize(String reqRelease) throws IllegalPackageReleaseException {
        com.sap.sdt.util.PackageInfo.initialize(reqRelease);
    }    
    
    protected PackageInfo(String vers) {
        super(vers);
        // The name is read from the class's own package, so it follows the class if the class
        // moves.
        super.setPackageName(getClass().getPackage().getName());
    }
    
    public String getPackageRelease() {
        return "710";
    }    
}
