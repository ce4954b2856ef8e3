/*
 * Holds the version and package name for this package in one shared instance, info, created with
 * version "0.2" when the class is initialized.
 */
package com.sap.sdt.util.comp;

import com.sap.sdt.util.vers.AbstractPackageInfo;

/**
 * @version $Revision: #2 $
 */
public class PackageInfo extends AbstractPackageInfo {

    public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/PackageInfo.java#2 $";

    private static String packageVersion = "0.2";
    public static PackageInfo info = new PackageInfo(packageVersion);


    static public String tracePackName = "util.comp";

    protected PackageInfo(String pVersion) {
        super(pVersion);
        // getClass() returns the runtime class, so the recorded name follows a subclass's package.
        this.setPackageName(getClass().getPackage().getName());
    }
}
