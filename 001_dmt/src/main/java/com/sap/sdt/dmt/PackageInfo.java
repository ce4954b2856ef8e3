/*
 * Version record for the com.sap.sdt.dmt package, with version "1.0" and a fixed release of "700".
 * The static initialize methods pass a required release on to the util, tools and db package
 * initializers in that order. The no-argument form uses this package's own release.
 */
package com.sap.sdt.dmt;

import com.sap.sdt.util.vers.AbstractPackageInfo;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

public class PackageInfo
	extends AbstractPackageInfo
{
	public static final String
		RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/PackageInfo.java#1 $";

	//------------------------------------------------------------------
	private static String packageVersion = "1.0";
	/**
	 * Created when the class loads, so initialize() can read the release without any other setup.
	 */
	public static PackageInfo info = new PackageInfo(packageVersion);

	public static void initialize()
		throws IllegalPackageReleaseException
	{
		initialize( info.getPackageRelease() );
	}
	public static void initialize(String reqRelease)
		throws IllegalPackageReleaseException
	{
		// If any of these calls throws IllegalPackageReleaseException, the calls after it are
		// skipped.
		com.sap.sdt.util.PackageInfo.initialize( reqRelease );
		com.sap.sdt.tools.PackageInfo.initialize( reqRelease );
		com.sap.sdt.db.PackageInfo.initialize( reqRelease );
	}

	protected PackageInfo(String vers)
	{
		super(vers);
		// The name comes from the runtime class's package, so a subclass in another package would
		// record that package instead.
		setPackageName( this.getClass().getPackage().getName() );
	}
	public String getPackageRelease()
	{
		return "700";
	}
}
