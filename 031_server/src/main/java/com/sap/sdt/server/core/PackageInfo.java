/*
 * Holds this package's version record: one shared instance carries version "1.0", the package name
 * read from its own class, and release "700".
 */
package com.sap.sdt.server.core;

import com.sap.sdt.util.vers.AbstractPackageInfo;

public class PackageInfo extends AbstractPackageInfo {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/PackageInfo.java#1 $";
	
	private static String packageVersion = "1.0";
	/**
	 * packageVersion is declared above, so static initialisation, which runs in textual order, has
	 * set it before this constructor call reads it.
	 */
	public static PackageInfo info       = new PackageInfo(packageVersion);
	
	protected PackageInfo(String vers) {
	  
	  super(vers);
	  setPackageName(getClass().getPackage().getName());

	}
	
	public String getPackageRelease() {
	  
	  return("700");
	  
	}
}
