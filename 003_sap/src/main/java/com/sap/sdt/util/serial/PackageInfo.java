package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.AbstractPackageInfo;

/** 
 * Information about the serial package. If you change something in the serial implementation, increase
 * the version.
 */
public class PackageInfo extends AbstractPackageInfo
{
    /** RCS release info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/PackageInfo.java#2 $";

    /** Current version */ 
    private static String packageVersion = "0.9";
        
    /** Package Information */ 
    public static PackageInfo info = new PackageInfo(packageVersion);
    
    /**
     * Constructor.
     * @param vers The version id
     */
    protected PackageInfo(String vers)
    {
        // Static fields initialize in text order. packageVersion must stay above info, or this
        // constructor receives null.
        super(vers);
        // The name is taken from this class's own package, so moving the class changes it.
        setPackageName(getClass().getPackage().getName());
    }
    
    /**
     * Package name used for trace packages: "util.serial".
     */
    public static String tracePackName = "util.serial";

}
