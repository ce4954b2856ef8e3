package com.sap.sdt.util.vers;

import java.util.regex.Pattern;

/**
 * Abstract version type with a common pattern.
 */
  abstract class PatternedVersion 
	extends AbstractVersion
{ 
	

	/**
	 * This id string contains a in-built version information as
	 * it used by the customer release system.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/vers/PatternedVersion.java#1 $";
	
	//the string of the version
	private String version;

	/**
	 * Creates a new instance of PatternedVersion from a Pattern and String version 
	 * @param pattern String that specifies the pattern for this type of version
	 * @param version String for this version object
	 * @exception VersionContentFormatException if the version does not match
	 * the pattern.
	 */
	public PatternedVersion( String pattern, String version )
		throws VersionFormatException 
	{
		// Pattern.matches needs the whole string to match, and version must not be null. The field
		// is assigned first, but a mismatch still throws.
		this.version = version;
		if( !Pattern.matches( pattern, version ) )
			throw new VersionContentFormatException ( version, 
									  this.getClass().getName(),
									  pattern);
	}

	/**
	 * Constructor to create a copy.
	 * @param other PatternedVersion instance to copy from
	 */
	public PatternedVersion( PatternedVersion other ){
	  // The String reference is shared; String is immutable.
	  this.version = other.version;
	}
	
	/**
	 * Compares two versions.
	 * @param other The other version to compare this with.
	 * @return 0 if the versions are equal.
	 * @return < 0 if this version is smaller than the <code>other</code>.
	 * @return > 0 if this version is greater than the <code>other</code>.
	 * @exception VersionNotComparableException if this/other is no PatternedVersion
	 */
	public int compare( VersionIF other )
		throws VersionNotComparableException
	{
		PatternedVersion otherV = null;
		try {
			// Any PatternedVersion subclass passes the cast, so versions of different subclasses
			// are compared as plain text.
			otherV = (PatternedVersion) other;
		} catch (ClassCastException ex) {
			throw new VersionNotComparableException(this, other);
		}
		// Text order, not numeric: "10" sorts before "9".
		return this.version.compareToIgnoreCase( otherV.version );
	}

	/**
	 * Gets a string representation of the version.
	 * @return The string representation of the version
	 */
	public String toString()
	{
		return version;
	}

} // PatternedVersion
