package com.sap.sdt.util.vers;

/**  This interface can be used to compare versions with each other.
 *
 */

public interface VersionComparableIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/VersionComparableIF.java#2 $";

    /** Returns true if this version is higher.
     */

    public boolean hasHigherVersion();

    /** Returns true if this version is the same.
     */

    public boolean hasSameVersion();

    /** Returns true if this version is lower.
     */

    public boolean hasLowerVersion();

    /**  compares the versions
     */

    public int compareVersion(VersionComparableIF p);

    /**
     * Same signature as PackageInfoIF.getVersion, so one class can implement both interfaces.
     */
    public VersionIF getVersion();

    /** End of interface
     */
}
