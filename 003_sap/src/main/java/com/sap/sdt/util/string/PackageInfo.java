package com.sap.sdt.util.string;

import com.sap.sdt.util.vers.AbstractPackageInfo;

/**
 * Provides the version information for package com.sap.sdt.util.string
 *
 */
public class PackageInfo extends AbstractPackageInfo {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/string/PackageInfo.java#2 $";

	/**
	 * The version of this package
	 */
	private static String packageVersion ="0.8";

	/**
	 * An object of PackageInfo.
	 */
	public static PackageInfo info = new PackageInfo(packageVersion);

	/**
	 * Creates an object with the specified version string.  The name of
	 * the package will be obtained from java and stored in the parent.
	 *
	 * @param	vers	the version string
	 */
	protected PackageInfo(String vers) {
		super(vers);
		// The name comes from the runtime class, so a subclass in another package reports that
		// package, not this one.
		setPackageName(getClass().getPackage().getName());
	}

    public static String tracePackName = "util.string";    
}
