package com.sap.sdt.util.net;

import com.sap.sdt.util.vers.AbstractPackageInfo;

/**
 * Package provider and version information for the communication.
 * <p>
 * To get package version: PackageInfo.info.getVersionInfo();
 * 
 */
public class PackageInfo extends AbstractPackageInfo
{
	/**
	 * RCS info string.
	 */
	static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/net/PackageInfo.java#2 $";

	/**
	 * Current version string.
	 */
	static private String packageVersion = "0.8";

	/**
	 * Static PackageInfo instance.
	 */
	public static PackageInfo info = new PackageInfo( packageVersion );
    
    /**
     * Constructor.
     * 
     * @param vers version string.
     */
    protected PackageInfo( String vers )
    {
        // packageVersion is passed as the version string.
        super( vers );
        // The name is taken from the class at runtime, so it follows the class into whatever
        // package it is in.
        setPackageName( this.getClass().getPackage().getName() );
    }
    
	/**
	 * Trace name for this package.
	 */
	public static String tracePackName	= "util.net";

}
