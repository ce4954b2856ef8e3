/*
 * Closed version interval in which a null limit means unbounded on that side. contains, isAbove
 * and isBelow check the given version against each limit by calling that limit's compare, so a
 * version of another type can raise VersionNotComparableException. The constructors set both
 * limits and derive the range type from them.
 */
package com.sap.sdt.util.vers;

public class VersionRange
    implements VersionRangeIF, XMLConstantsIF, VersionConstantsIF {

   public static final String RCSINFO
       = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/VersionRange.java#2 $";

   /**
    * The limits come from the non-throwing createVersion, so an unparsable string leaves that
    * limit null and the range open on that side.
    */
   public VersionRange(int _type, String low, String high) {
      lowLimit    = VersionFactory.createVersion(low, _type);
      highLimit   = VersionFactory.createVersion(high, _type);
      type        = _type;
   }

   /**
    * Type is taken from high when present, otherwise from low, and stays -1 when both are null.
    */
   public VersionRange(VersionIF low, VersionIF high) {
      type = -1;

      if (low == null) {
         lowLimit = null;
      } else {
         lowLimit = low.copy();
         type = lowLimit.getType();
      }

      if (high == null) {
         highLimit = null;
      } else {
         highLimit = high.copy();
         type = highLimit.getType();
      }

   }

   /**
    * @param single the version for both limits
    */
   public VersionRange(VersionIF single) {
      type = -1;
      if (single == null) {  // leave default range: -inf..+inf
         return;
      }

      lowLimit = (VersionIF) single.clone();
      highLimit = (VersionIF) single.clone();
      type = lowLimit.getType();
   }

   private int type = -1;

   private VersionIF lowLimit = null;
   private int compareLow(VersionIF other) throws VersionNotComparableException {
      // A missing limit compares as 0, so contains lets any version pass that side and isBelow
      // returns false.
      if (lowLimit == null) {
         return 0;
      }
      return lowLimit.compare(other);
   }

   private VersionIF highLimit = null;
   private int compareHigh(VersionIF other) throws VersionNotComparableException {
      if (highLimit == null) {
         return 0;
      }
      return highLimit.compare(other);
   }

   public VersionIF getLowLimit() {
      return lowLimit;
   }

   public VersionIF getHighLimit() {
   return highLimit;
   }


   /**
    * For the range [2,5] and version 7, compareLow is below 0 but compareHigh is also below 0, so
    * contains is false and isAbove is true.
    */
   public boolean contains(VersionIF version) throws VersionNotComparableException {
      return (compareLow(version) <= 0) && (compareHigh(version) >= 0);
   }

   public boolean isAbove(VersionIF version) throws VersionNotComparableException {
      return compareHigh(version) < 0;
   }

   public boolean isBelow(VersionIF version) throws VersionNotComparableException {
      return compareLow(version) > 0;
   }

   public int getType() {
      return type;
   }

   public String toString() {
   return "[" + ((lowLimit != null) ? lowLimit.toString() : "-inf") + ","
       + ((highLimit != null) ? highLimit.toString() : "+inf") + "]";

   }

}
