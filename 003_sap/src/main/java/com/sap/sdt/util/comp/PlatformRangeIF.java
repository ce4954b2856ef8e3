package com.sap.sdt.util.comp;

import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionRangeIF;

/**
 * Specifies a range of support for OS and DB releases on the application level.
 * Use combinations of version ranges to describe support for separate OS and DB levels.
 * 
 * @version $Revision: #2 $
 */


public interface PlatformRangeIF {

/**
 * In PlatformRange every getter returns a new two-element array, with the OS range at index 0 and
 * the DB range at index 1, or null when its group is empty. Each registered pair falls into
 * exactly one group, tested in this order: both match, DB only, OS only, both compareLow >= 0,
 * otherwise below. Getters take the first element of their sorted group, except getDowngradeRange,
 * which takes the last. Every call rates all pairs again.
 */
public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/PlatformRangeIF.java#2 $";

/**
 * Checks if the version pair is contained in the range object.
 * @param osVers the OS version
 * @param dbVers the DB version
 * @return true if present
 */
public boolean contains(VersionIF osVers, VersionIF dbVers);

/**
 * Returns the first matching pair of version ranges containing the actual OS and DB releases.<br>
 * Only ranges where both, OS and DB match at the same time will be used.
 * @param osVers the actual OS version
 * @param dbVers the actual DB version
 * @return the pair of versions as an array or null
 */
public VersionRangeIF[] getMatchingRange (VersionIF osVers, VersionIF dbVers);

/**
 * Returns the first matching pair of version ranges containing the actual requirements.<br>
 * The version ranges are rated with maximum priority if the OS version fits.<br>
 * The upgrade will be done on the database level.<br>
 * Note that all DB ranges with matching OS ranges or DB ranges above will be rated below the
 * result of this method.
 * @param osVers the actual OS version
 * @param dbVers the actual DB version
 * @return the pair of versions as an array or null
 */
public VersionRangeIF[] getUpgradeDbRange(VersionIF osVers, VersionIF dbVers);

/**
 * Returns the first matching pair of version ranges containing the actual requirements.<br>
 * The version ranges are rated with maximum priority if the DB version fits.<br>
 * The upgrade will be done on the operating system level.<br>
 * Note that all OS ranges with matching DB ranges or OS ranges above will be rated below the
 * result of this method.
 * @param osVers the actual OS version
 * @param dbVers the actual DB version
 * @return the pair of versions as an array or null
 */
public VersionRangeIF[] getUpgradeOsRange(VersionIF osVers, VersionIF dbVers);

/**
 * Returns the first matching pair of version ranges containing the actual requirements.<br>
 * The version ranges are rated with maximum priority if both, the OS version and the
 * DB version are below the given ones. Note that this means that there is no actual match for
 * the given OS/DB combination.
 * @param osVers the actual OS version
 * @param dbVers the actual DB version
 * @return the pair of versions as an array or null
 */
public VersionRangeIF[] getUpgradeOsDbRange(VersionIF osVers, VersionIF dbVers);

/**
 * Returns the first matching pair of version ranges containing the actual requirements.<br>
 * The version ranges are rated with maximum priority if both, the OS version and the
 * DB version fit into the below range. Note that this means that there is an actual match for 
 * the given OS/DB combination whereas both are above the registered ones.
 * @param osVers the actual OS version
 * @param dbVers the actual DB version
 * @return the pair of versions as an array or null.
 */
public VersionRangeIF[] getDowngradeRange(VersionIF osVers, VersionIF dbVers);
} // end PlatformRangeIF
