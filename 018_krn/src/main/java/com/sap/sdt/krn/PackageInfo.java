package com.sap.sdt.krn;

import com.sap.sdt.util.vers.AbstractPackageInfo;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

/**
 * Package information class for the system kernel objects.
 * The class collects the release info of the package and its used infrastructure.
 */
public class PackageInfo extends AbstractPackageInfo {

    /** The revision info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/PackageInfo.java#1 $";

	/** Package version in the pattern <code>major.minor.fixlevel</code>. */
	private static String packageVersion = "1.0.2";
    
	/** The singleton instance of the package info. */
    public static PackageInfo info = new PackageInfo(packageVersion);
    
    /**
     * Initializes the package. This method initializes the package and its imported
     * infrastructure with the used package release.
     * <p>
     * The method delegates the initialization to <code>initialize(String reqRelease)</code> passing
     * the package release.
     * </p>
     * 
     * @throws IllegalPackageReleaseException, if a infrastructe package has an unallowed release.
     * @see #initialize(String)
     */
    public static void initialize() throws IllegalPackageReleaseException {
        // This package's release, "700" (that of the util and tools packages it is built with),
        // becomes the release required of the infrastructure packages.
        initialize(info.getPackageRelease());
    } // initialize()

	/**
	 * Initializes the infrastructure packages <code>com.sap.sdt.util</code> and
	 * <code>com.sap.sdt.tools</code> with the required release.
     *  
	 * @param reqRelease The required release number of kernel package.
     * @throws IllegalPackageReleaseException if the required kernel package release don't math the current
     *         kernel package release.
	 */
	public static void initialize(String reqRelease) throws IllegalPackageReleaseException  {
        // Initialize here the infrastructur packages.
		com.sap.sdt.util.PackageInfo.initialize(reqRelease);
        // The util package is checked before the tools package. If util throws, tools is never
        // initialized.
        com.sap.sdt.tools.PackageInfo.initialize(reqRelease);
    } // initialize()

    /**
     * Creates the singleton instance to collect all data and validate it.
     * 
     * @param vers The version of the instance. 
     */
    protected PackageInfo(String vers) {
        super(vers);
        // The name comes from the runtime class, so a subclass in another package reports that
        // package instead.
        setPackageName(this.getClass().getPackage().getName());
    } // PkgInfo()

    public String getPackageRelease() {
        // A fixed release string that does not depend on the package version "1.0.2".
        return "700";
    } // getPackageRelease()

} // class
