package com.sap.sdt.util.comp;

import com.sap.sdt.util.vers.VersionException;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionRangeIF;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/* RCSINFO****************************************************
 * $Source: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/AbstractPlatformRange.java $
 * $Revision: #2 $
 * $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/AbstractPlatformRange.java#2 $
 **********************************************************/

/**
 * Abstract class for ranges of 2 Platforms, an OS range and a DB range.
 */


public abstract class AbstractPlatformRange
implements PlatformRangeIF {

    //Public Constants

    public static final String RCSINFO
        = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/AbstractPlatformRange.java#2 $";


//  Construction
//...............................................................


    public AbstractPlatformRange(String _osName, String _dbName) {
        //init containers
        combinations = new LinkedList();
        // Both names are only stored here; the combinations list starts empty and is filled
        // through add.
        osName = _osName;
        dbName = _dbName;
    }

//Interface

    static boolean match(VersionRangeIF range, VersionIF vers) {
        //try to check
        try {
            // A version that cannot be compared counts as outside the range.
            return range.contains(vers);
        } catch (VersionException ex) {
            //return not matching
            return false;
        }

    }

    /**
     * On a comparison error 0 is returned, so the caller cannot tell a failure from an equal lower
     * limit.
     */
    static int compareLow(VersionRangeIF range, VersionIF vers) {
        //try to compare
        try {
            return range.getLowLimit().compare(vers);
        } catch (VersionException ex) {
            return 0; //range do not work
        }
    }

    /**
     * Same rule for the upper limit: an error reads as equal.
     */
    static int compareHigh(VersionRangeIF range, VersionIF vers) {
        //try to compare
        try {
            return range.getHighLimit().compare(vers);
        } catch (VersionException ex) {
            return 0; //range do not work
        }
    }

    /**
     * Checks whether a platform combination is within the range.<br>
     * <br>
     * Returns T if one stored combination contains both the OS
     * and the DB version.<br>
     * <br>
     *
     * @param osVers              OS version
     * @param dbVers              DB version
     * @return T if platform has been found in the range, otherwise F
     */
    public boolean contains(VersionIF osVers, VersionIF dbVers) {
        //check input params
        if ((osVers == null) || (dbVers == null)) {
            return false;
        }
        //search the combinations
        VPair vp = null;
        // Combinations are scanned in insertion order, and the first pair whose OS and DB ranges
        // both contain the versions ends the search.
        Iterator it = combinations.iterator();
        while (it.hasNext()) {
            //get next value
            vp = (VPair)it.next();
            //try to compare
            try {
                // An exception from either range skips only this pair; the remaining pairs are
                // still tried.
                if (vp.os.contains(osVers) && vp.db.contains(dbVers)) {
                    //found
                    return true;
                }
            } catch (VersionException ex) {
                //treat as not found in this case
            }
        }
        //if nothing found, non-containment is confirmed
        return false;
    }

//...............................................................

    void add(VersionRangeIF osVers, VersionRangeIF dbVers) {
        //add within in a value pair to the list
        combinations.add(new VPair(osVers, dbVers));
    }

//...............................................................

    /**
     * the OS name.<br>
     * <br>
     */
    private String osName = null;

    /**
     * the DB name.<br>
     * <br>
     */
    private String dbName = null;

    /**
     * The linked list of combinations.<br>
     * <br>
     */
    List combinations = null;

//...............................................................

    abstract class VComp
    implements Comparator {

        /**
         * Compare two version ranges by the lower limit.<br>
         * <br>
         *
         * @param range1          first range to compare
         * @param range2          second range to compare
         * @return indicates the outcome of the comparison, -1,0,1
         */
        int checkVers(VersionRangeIF range1, VersionRangeIF range2) {
            try {
                //result of comparisons of single values
                VersionIF v1 = null;
                VersionIF v2 = null;
                //get values
                v1 = range1.getLowLimit();
                v2 = range2.getLowLimit();
                // A missing lower limit sorts before any present one; two missing limits are
                // equal.
                if ((v1 == null) && (v2 == null)) {
                    return 0;
                } else if (v1 == null) {
                    return -1;
                } else if (v2 == null) {
                    return 1;
                } else {
                    return v1.compare(v2);
                }
            } catch (VersionException ex) {
                // A comparison error makes both ranges equal, so sorting keeps going instead of
                // failing.
                return 0;   //consider them as equal in case of error
            }
        }

    }

//...............................................................

    /**
     * Pair of an OS and a DB version range, compared by OS range.<br>
     * <br>
     */
    class VPair
    extends VComp {

//  Construction
//...............................................................

        VPair() {

        }

        /**
         * Constructor.<br>
         * <br>
         *
         * @param _os the OS version range
         * @param _db the DB version range
         */
        VPair(VersionRangeIF _os, VersionRangeIF _db) {
            //set values
            os = _os;
            db = _db;
        }

//  Attributes
//...............................................................

        //range values
        VersionRangeIF os = null;
        VersionRangeIF db = null;

//...............................................................

        /**
         * Compares 2 values.<br>
         * <br>
         *
         * @param o1 first value
         * @param o2 second value
         * @return -1,0,1 comparison results
         */
        public int compare(Object o1, Object o2) {
            // Pairs are ordered by the lower limit of the OS range alone, and the DB range is
            // ignored. Arguments that are not VPair throw ClassCastException.
            return checkVPairOS((VPair)o1, (VPair)o2);
        }

        /**
         * Check for equality of 2 values.<br>
         * <br>
         *
         * @param o1 first value
         * @param o2 second value
         * @return T if equal, otherwise F
         */
        public boolean equals(Object o1, Object o2) {
            // This two-argument equals is an overload, not Object.equals. Pairs with the same OS
            // lower limit are equal here whatever their DB ranges.
            return compare(o1, o2) == 0;
        }

        /**
         * Compare 2 entries by OS version range.<br>
         * <br>
         *
         * @param first first entry
         * @param second second entry
         * @return -1,0,1 comparison results
         */
        private int checkVPairOS(VPair first, VPair second) {
            return checkVers(first.os, second.os);
        }

    }

}
