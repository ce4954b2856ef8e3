package com.sap.sdt.util.vers;

/**
 * OSOSF1VersionImpl reflects version scheme for the  OSF1 operating system.
 */
public class OSOSF1VersionImpl 
	extends PatternedVersion
{

	
	/**
	 * This id string contains a in-built version information as
	 * it used by the customer release system.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/vers/OSOSF1VersionImpl.java#1 $";

	
	/** The common pattern for OSOSF1Version type. */
	private static String PATTERN		= "[A-Z0-9.]*";


	/**
	 * Creates a new instance of OsOsf1VersionImpl from the String <code>version</code>. 
	 * @param version the version string to compare, it has to match the <code>PATTERN</code>
	 * @exception VersionFormatException if the version string is not ok.
	 */
	OSOSF1VersionImpl( String version )
		throws VersionFormatException
	{
		// Only uppercase letters, digits and dots match. PatternedVersion compares the text
		// case-insensitively, so "V10" sorts before "V5.1".
		super( PATTERN, version );
	} // OSOSF1VersionImpl

	/**
	 * Constructor to create a copy.
	 * @param other OSOSF1VersionImpl The instance to copy from
	 */
	OSOSF1VersionImpl( OSOSF1VersionImpl other ) {
		super( other );
	} // OSOSF1VersionImpl


	/**
	 * @return deep copy of this instance
	 */
	public VersionIF copy(){
	  // Keeps the subclass type for the copy.
	  return new OSOSF1VersionImpl( this );
	} //copy

} // OSOSF1VersionImpl
