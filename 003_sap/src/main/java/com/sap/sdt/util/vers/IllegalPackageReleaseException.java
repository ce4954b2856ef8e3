package com.sap.sdt.util.vers;

/**
 * This exception class indicates that a package has an illegal release .
 * @see IllegalPackageReleaseException
 */
public class IllegalPackageReleaseException	
	extends VersionException
{

	/**
	 * This id string contains a in-built version information as
	 * it used by the customer release system.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/vers/IllegalPackageReleaseException.java#1 $";
	
	/**
	 * Constructs a new instance of IllegalPackageReleaseException.
	 * @param pack String The package name
	 * @param reqRelease String The required release
	 * @param foundRelease String The release which has been found
	 */
	public IllegalPackageReleaseException( String pack, String reqRelease, String foundRelease ){
		// The array order (package, required release, found release) must match the placeholders
		// of MVERSION0006.
		super( MsgIdConstants.MVERSION0006, new String[] { pack, reqRelease, foundRelease } );
	} // IllegalPackageReleaseException

} // IllegalPackageReleaseException
