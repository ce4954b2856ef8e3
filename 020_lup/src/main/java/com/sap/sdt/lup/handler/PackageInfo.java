/*
 * Records this package's version and release and checks the release through the shared utility
 * package at startup. A static initializer builds the singleton info from packageVersion.
 * initialize() then passes this package's fixed release string to the utility package's own
 * initializer, and any IllegalPackageReleaseException from there passes through.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.util.vers.AbstractPackageInfo;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

public class PackageInfo
       extends AbstractPackageInfo
{
	public static final String RCSINFO =
	                            "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/exec/_exec/java/com/sap/sdt/lup/handler/PackageInfo.java#1 $";

	/**
	 * Declared before info, so it already holds its value when info is constructed. Putting it
	 * after info would pass null to the constructor.
	 */
	private static String packageVersion = "1.0";
	
	public static PackageInfo info = new PackageInfo(packageVersion);
	
	/**
	 * Initializes the package with the release of this package.
	 * 
	 * @throws IllegalPackageReleaseException 
	 */
	public static void initialize() throws IllegalPackageReleaseException
	{
		// Delegates to the other overload with this package's own release string.
		initialize(PackageInfo.info.getPackageRelease());
	}
	
	
	public static void initialize(String reqRelease) throws IllegalPackageReleaseException
	{
		com.sap.sdt.util.PackageInfo.initialize(reqRelease);
	}
	
	
	public String getPackageRelease()
	{
		return "710";
	}
	
	protected PackageInfo (String vers)
	{
		super(vers);
		// The package name comes from the runtime class, so a subclass in another package would
		// report that package instead.
		setPackageName(this.getClass().getPackage().getName());
	}
	

}
