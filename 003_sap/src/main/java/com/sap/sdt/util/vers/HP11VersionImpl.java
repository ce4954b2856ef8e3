package com.sap.sdt.util.vers;

/**
 * The version is implemented like the DecimalVersion, but the versions which start with a Character, 
 * consider these characters not part of the version and take into account only numbers after.
 * E.g. A.01.02 version is DecimalVersion [ 01 02 ]
 * 
 */

public class HP11VersionImpl
	extends DecimalVersion
{
	/**
	 * This id string contains a in-built version information as
	 * it used by the customer release system.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/vers/HP11VersionImpl.java#1 $";
	

	/**
	 * Creates a new instance of HP11VersionImpl with the pre-defined constants.
	 * @param version the version string to interpret, it has to match the
	 * <code>DecimalVersion.PATTERN</code>
	 * @exception VersionFormatException if the version string is incorrect.
	 */
	HP11VersionImpl( String version )
		throws VersionFormatException
	{
		// The letter prefix is removed before parsing. Trailing characters are not ignored here.
		super( fixString(version) );
	} // HP11VersionImpl


	/**
	 * Removes a eventually existing character from the beginning of the
	 * version string, if version starts like the "A." pattern
	 * @param version expected string like "A.3.4" or "03.2.1"
	 * @return "3.4" or "03.2.1"
	 */
	private static String fixString(String version) {
		// version must be non-null and at least two characters long, otherwise charAt throws.
		// Example: "A.01.02" becomes "01.02", parsed as [1,2].
		if(Character.isLetter(version.charAt(0)) && version.charAt(1) == '.' )
			return version.substring(2);
		return version;
	}


	/**
	 * Constructor to creates a copy.
	 * @param other HP11VersionImpl to copy from.
	 */
	HP11VersionImpl(HP11VersionImpl other)
	{
		super(other);
	}

  
  
	/**
	 * @return copy of this instance
	 */
	public VersionIF copy(){
	  // Keeps the subclass type, unlike clone, which returns a DecimalVersion.
	  return new HP11VersionImpl(this);
	} //copy	


} // HP11Version
