package com.sap.sdt.util.vers;

public interface VersionRangeIF {
	public static final String RCSINFO
	= "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/VersionRangeIF.java#2 $";

	//	interval is closed, means high and low value inclusive
	//	low or high version may be null to
	//	indicate no limit.
	public boolean contains(VersionIF version) throws VersionNotComparableException;
	/**
	 * True when the version lies above the range's high limit.
	 */
	public boolean isAbove(VersionIF version) throws VersionNotComparableException;
	/**
	 * True when the version lies below the range's low limit.
	 */
	public boolean isBelow(VersionIF version) throws VersionNotComparableException;

	public VersionIF getLowLimit();
	public VersionIF getHighLimit();

	public int getType();

	public String toString();

}
