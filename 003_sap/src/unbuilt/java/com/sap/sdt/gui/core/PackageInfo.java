/*
 * Holds a single shared PackageInfo for this package, created when the class loads, with version
 * "0.1".
 */
package com.sap.sdt.gui.core;

import com.sap.sdt.util.vers.AbstractPackageInfo;

/**
 * The version information for this package.
 * 
 */
public class PackageInfo extends AbstractPackageInfo {

	public static final String	RCSINFO	= "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/PackageInfo.java#2 $";

    private static String packageVersion = "0.1";

	public static PackageInfo	info	= new PackageInfo(packageVersion);


	/**
	 * Standard constructor.
	 */
	protected PackageInfo(String vers) {
		super(vers);
		// Records the package name from this class's own package rather than from a literal
		// string.
		setPackageName(getClass().getPackage().getName());
	}
	
}
