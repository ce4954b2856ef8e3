package com.sap.sdt.util.xml;

import com.sap.sdt.util.vers.AbstractPackageInfo;

/**
 * Defines the package info of the xml sdk.
 * 
 */
public class PackageInfo extends AbstractPackageInfo {
    
    /** RCS-Id */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/PackageInfo.java#2 $";
    
    /** The current package version. */
    private static String packageVersion = "0.2";
    
    /**
     * packageVersion must stay declared above this line. Static fields initialize in text order,
     * so otherwise the version passed here would be null.
     */
    public static PackageInfo info = new PackageInfo(packageVersion);
    
    protected PackageInfo(String vers) {
        super(vers);
        setPackageName(this.getClass().getPackage().getName());
    }
    
    /** The trace name of this package. */
    public static String tracePackName= "util.xml";
}
