/*
 * Records this package's version, "0.1", in one static instance created when the class loads. The
 * constructor takes the name from the runtime class's package, so a subclass in another package
 * gets that package's name.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.util.vers.AbstractPackageInfo;

public class PackageInfo extends AbstractPackageInfo {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/PackageInfo.java#2 $";

	private static String packageVersion = "0.1";

	public static PackageInfo info = new PackageInfo(packageVersion);

	protected PackageInfo(String vers) {
		super(vers);
		setPackageName(getClass().getPackage().getName());
	}
}
