package com.sap.sdt.jmt.version;

/**
 * This interface represents the version of a SAP component.
 */

public interface Version
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/version/Version.java#1 $";	
	public String getName();
	public String getVersionNumber();
	public boolean equals(Version version);
	/**
	 * Throws when the two versions cannot be ordered against each other.
	 */
	public int compareTo(Version version) throws VersionNotComparableException;
}
