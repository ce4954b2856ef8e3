/*
 * Keeps one shared PackageInfo for this package, built from a fixed version string and named after
 * the package of its own class at run time.
 */
package com.sap.sdt.util.dialog;

import com.sap.sdt.util.vers.AbstractPackageInfo;

public class PackageInfo extends AbstractPackageInfo
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/PackageInfo.java#2 $";
    private static String packageVersion = "0.2";

    /**
     * Static fields initialize in textual order, so packageVersion must stay declared above this
     * line or the constructor receives null.
     */
    public static PackageInfo info = new PackageInfo( packageVersion );
    
    protected PackageInfo( String vers )
    {
        super( vers );
        setPackageName( getClass().getPackage().getName() );
    }

    public static String tracePackName = "util.dialog";
}
