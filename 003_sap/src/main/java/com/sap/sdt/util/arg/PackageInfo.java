package com.sap.sdt.util.arg;

import com.sap.sdt.util.vers.AbstractPackageInfo;

/* RCSINFO****************************************************
 * $Source: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/PackageInfo.java $
 * $Revision: #2 $
 * $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/PackageInfo.java#2 $
 **********************************************************/



/**
 * Package information for util.arg.
 */


public class PackageInfo extends AbstractPackageInfo {

    //Public Constants

    public static final String RCSINFO
        = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/PackageInfo.java#2 $";


//  Private Constants

    /**
     * The static String containing the package version.<br>
     * <br>
     */
    private static String packageVersion = "1.0";

//  Static Objects

    /**
     * The static version object of the current build.<br>
     * <br>
     */
    public static PackageInfo info = new PackageInfo(packageVersion);


//  Construction
//...............................................................

    /**
     * Constructor.<br>
     * <br>
     */
    protected PackageInfo(String vers) {
        // The static info field is built during class initialisation from packageVersion, which is
        // declared above it. If the two declarations are swapped, a null version is passed.
        super(vers);
        // The name is read from the class at runtime, giving "com.sap.sdt.util.arg", and it
        // follows the class if the package changes.
        setPackageName( this.getClass().getPackage().getName() );
    }

//...............................................................

    /**
     * Trace package name.<br>
     * <br>
     */
    public static String tracePackName = "util.arg";

}
