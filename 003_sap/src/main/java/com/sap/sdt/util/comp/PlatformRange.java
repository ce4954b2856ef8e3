package com.sap.sdt.util.comp;

import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionRangeIF;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Specifies a range of support for OS and DB releases on the application level
 *
 * @version $Revision: #2 $
 */

public class PlatformRange extends AbstractPlatformRange {

    public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/PlatformRange.java#2 $";

public PlatformRange(String _osName, String _dbName)
{
  super(_osName, _dbName);
}

/**
 * Returns the first pair, in sorted order, whose OS and DB ranges both match, or null when none
 * do.
 */
public VersionRangeIF[] getMatchingRange(VersionIF osVers, VersionIF dbVers) {
    
    VersionRangeIF[] result = new VersionRangeIF[2];
    rateRanges(osVers, dbVers);
    if (mOsDbInx > 0) {
          result[0] = matchesOsDb[0].os;
          result[1] = matchesOsDb[0].db;
          return result;
    }
    return null;
}

public VersionRangeIF[] getUpgradeDbRange(VersionIF osVers, VersionIF dbVers) {

    VersionRangeIF[] result = new VersionRangeIF[2];
    rateRanges(osVers, dbVers);
    if (mOsInx > 0) {
          result[0] = matchesOs[0].os;
          result[1] = matchesOs[0].db;
          return result;
    }
    return null;
}

public VersionRangeIF[] getUpgradeOsRange(VersionIF osVers, VersionIF dbVers) {

    VersionRangeIF[] result = new VersionRangeIF[2];
    rateRanges(osVers, dbVers);
    if (mDbInx > 0) {
          result[0] = matchesDb[0].os;
          result[1] = matchesDb[0].db;
          return result;
    }
    return null;
}

public VersionRangeIF[] getUpgradeOsDbRange(VersionIF osVers, VersionIF dbVers) {
    VersionRangeIF[] result = new VersionRangeIF[2];
    rateRanges(osVers, dbVers);
    if (aInx > 0) {
          result[0] = above[0].os;
          result[1] = above[0].db;
          return result;
    }
    return null;
}


public VersionRangeIF[] getDowngradeRange(VersionIF osVers, VersionIF dbVers) {
    VersionRangeIF[] result = new VersionRangeIF[2];
    rateRanges(osVers, dbVers);
    if (bInx > 0) {
          // Takes the last element of the sorted group, whereas the other queries take the first.
          result[0] = below[bInx - 1].os;
          result[1] = below[bInx - 1].db;
          return result;
    }
    return null;
}

// Helper for finding the best matching
private int mOsDbInx = 0;
private int mOsInx = 0;
private int mDbInx = 0;
private int aInx = 0;
private int bInx = 0;

/**
 * Rebuilt by every rateRanges call, so a query must read its group before another query runs on
 * the same instance.
 */
private VPair[] matchesOsDb = null;
private VPair[] matchesOs   = null;
private VPair[] matchesDb   = null;
private VPair[] above       = null;
private VPair[] below       = null;

/**
 * Passed to Arrays.sort as the Comparator for every group.
 */
private VPair   vComparator  = new VPair();

/**
 * Puts every registered pair into exactly one group. The tests run in order and the first hit
 * wins, so a pair where both match never appears among the one-sided matches.
 */
private void rateRanges(VersionIF osVers, VersionIF dbVers) {

    VPair vp = null;
    // Each group gets the full size because, in the worst case, every pair lands in the same one.
    matchesOsDb = new VPair[combinations.size()];
    matchesOs = new VPair[combinations.size()];
    matchesDb = new VPair[combinations.size()];
    above = new VPair[combinations.size()];
    below = new VPair[combinations.size()];

    // Reset the array content
    mOsDbInx = 0;
    mOsInx = 0;
    mDbInx = 0;
    aInx = 0;
    bInx = 0;

    // One loop to rate all ranges !
    for(Iterator it = combinations.iterator(); it.hasNext(); ) {
          vp = (VPair)it.next();
          // The most simple case where both components match
          if (this.match(vp.os, osVers) && this.match(vp.db, dbVers)) {
                matchesOsDb[mOsDbInx] = vp;
                ++mOsDbInx;
                continue;
          }
          // Now we check if only one component matches
          if (this.match(vp.db, dbVers) && this.compareLow(vp.os, osVers) >= 0) {
                matchesDb[mDbInx] = vp;
                ++mDbInx;
                continue;
          }
          if (this.match(vp.os, osVers) && this.compareLow(vp.db, dbVers) >= 0) {
                matchesOs[mOsInx] = vp;
                ++mOsInx;
                continue;
          }
          // Now we check if the given versions are above the registered ones
          if(this.compareLow(vp.os, osVers) >= 0 && this.compareLow(vp.db, dbVers) >= 0){
                above[aInx] = vp;
                aInx++;
                continue;
          }
          // the only remaining possibility is that the registered versions are above
          // the given ones
          below[bInx] = vp;
          bInx++;
    }

    // Now, we only know that each group is unsorted. So we must sort it
    Arrays.sort(matchesOsDb, 0, mOsDbInx, vComparator);
    Arrays.sort(matchesOs, 0, mOsInx, vComparator);
    Arrays.sort(matchesDb, 0, mDbInx, vComparator);
    Arrays.sort(above, 0, aInx, vComparator);
    Arrays.sort(below, 0, bInx, vComparator);
}

/**
 * Helper class to implement a comparator between version ranges.
 */
class VComparator extends AbstractPlatformRange.VComp {
      VComparator() { super(); }

      @Override
      public int compare(Object a, Object b) {
            // Both arguments must be VersionRangeIF, otherwise a ClassCastException is thrown.
            return this.checkVers((VersionRangeIF)a, (VersionRangeIF)b);
      }

      /**
       * Takes two arguments, so this overloads rather than overrides Object.equals.
       */
      public boolean equals(Object a, Object b) {
            return this.compare(a, b) == 0;
      }
}

} // end PlatformRange
