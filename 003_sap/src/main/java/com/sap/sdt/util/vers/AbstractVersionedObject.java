package com.sap.sdt.util.vers;

/**
 * A helper class representing any version string as a version.
 * Package private visibility.
 *
 * @version $Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/vers/AbstractVersionedObject.java#1 $
 */
abstract class AbstractVersionedObject implements VersionIF {
   /** Version information injected by the version system. */
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/vers/AbstractVersionedObject.java#1 $";


   /**
    * Constructor for an empty version.
    * The version will then be null.
    */
   AbstractVersionedObject() {
      // With this constructor vers stays null until setVersion is called, and the delegating
      // methods below need a version to be set.
      vers = null;
   }

   /**
    * Constructor using a version object.
    *
    * @param   vers  the version
    */
   AbstractVersionedObject(VersionIF vers) {
      // setVersion is final, so this constructor call cannot reach a subclass override.
      setVersion(vers);
   }

   /**
    * Constructor with a version string.
    *
    * @param versStr  the version string
    */
   AbstractVersionedObject(String versStr)
      throws VersionFormatException {
      setVersion(versStr);
   }


   /**
    * Sets the abstract classes version.
    *  
    * @param vers the version (may be null).
    */
   protected final void setVersion(VersionIF vers) {
      this.vers = vers;
   }
   
   
   /**
    * Sets the abstract classes version by a version string.
    *  
    * @param versStr the version as string, parsed as a DecimalVersion.
    * @throws VersionFormatException if the versStr was of illegal format 
    *          while trying to create a new version object.
    */
   protected final void setVersion(String versStr)
      throws VersionFormatException {
      // A string is always parsed as a DecimalVersion. Other formats have to be passed in as a
      // VersionIF, as DBVersion does for DB4.
      this.vers = new DecimalVersion(versStr);
   }

   

   
   /**
    * Returns this objects verison or null if the version is empty.
    *  
    * @return VersionIF the version (may be null if the object has an empty
    *                   version).
    */
   protected final VersionIF getVersion() {
      return vers;
   }


   /**
    * Returns whether this verison is strictly less than, equal
    * to or higher than the passed one. The passed version hast to be
    * of the same implementation type as the version defining this
    * method. If different Implementation types are passed, a VersionException
    * will be thrown.
    *
    * @param  vers     the other version object. This object's type must be
    *                  identical to this object's type.
    * @return int      < 0 if this objects version is less than the otherOne,
    *                  0 if they are equal or a positive number if this object
    *                  is higher, i.e. this.compare(that) means this.relation(that)
    *
    * @exception VersionNotComparableException, if the versions are different
    *            implementations, and thus not compatible with one another.
    * @see com.sap.sdt.util.vers.VersionIF#compare(com.sap.sdt.util.vers.VersionIF)
    */
   public abstract int compare(VersionIF vers)
      throws VersionNotComparableException;


   /**
    * Convenience method. Same as compare(version) == 0 but with clearer
    * semantics.
    */
   public final boolean isEqual(VersionIF version)
      throws VersionNotComparableException {

      // These methods hand the argument to the wrapped version, so its own compare decides the
      // result, not the compare of this class.
      return vers.isEqual( version);
   }


   /**
    * Convenience method. Same as compare(version) > 0 but with clearer
    * semantics.
    */
   public final boolean isHigher(VersionIF version)
      throws VersionNotComparableException {

      return vers.isHigher( version);
   }

   /**
    * Convenience method. Same as compare(version) < 0 but with clearer
    * semantics.
    */
   public final boolean isLower(VersionIF version)
      throws VersionNotComparableException {

      return vers.isLower( version);
   }


   /**
    * Returns whether this version is contained in the given range,
    * i.e. if this object is equal to an inclusive minimum or maximum
    * or if this version is completely between both. The version object
    * must be of same implementation type as this one. If not either a
    * VerisonException will be thrown or the result is undefined.
    *
    * @param  range    the range.
    * @return boolean  true, if this version is contained in the range.
    * @see com.sap.sdt.util.vers.VersionIF#isContained(com.sap.sdt.util.vers.VersionRangeIF)
    */
   public final boolean isContained(VersionRangeIF range)
      throws VersionNotComparableException {

      return vers.isContained( range);
   }


   /**
    * Returns whether this version is completely above the passed
    * VersionRangeIF i.e. same result as range.isAbove(this)
    * border conditions are of course taken into respect.
    *
    * @param  range    the concerned VersionRangeIF.
    * @return boolean  true, if this version is above the given range,
    *                  i.e. greater than the max or greater than the min
    *                  of this range and not contained in it.
    *         false, if the version is contained or completely below the range.
    * @see com.sap.sdt.util.vers.VersionIF#isAbove(com.sap.sdt.util.vers.VersionRangeIF)
    */
   public final boolean isAbove(VersionRangeIF range)
      throws VersionNotComparableException {

      return vers.isAbove( range);
   }


   /**
    * Returns whether this version is completely under the passed
    * VersionRangeIF i.e. same result as range.isBelow(this)
    * border conditions are of course taken into respect.
    *
    * @param  range    the concerned VersionRangeIF.
    * @return boolean  true, if this version is below the given range,
    *                  i.e. lower than the min or lower than the max
    *                  of this range and not contained in it.
    *         false, if the version is contained or completely above the range.
    * @see com.sap.sdt.util.vers.VersionIF#isBelow(com.sap.sdt.util.vers.VersionRangeIF)
    */
   public final boolean isBelow(VersionRangeIF range)
      throws VersionNotComparableException {

      return vers.isBelow( range);
   }


   /**
    * Returns a clone of the version.
    *
    * @return Object      a clone of this version.
    * @see com.sap.sdt.util.vers.VersionIF#clone()
    * @see com.sap.sdt.util.vers.AbstractVersionedObject#copy()
    * @see com.sap.sdt.util.vers.VersionIF#copy()
    */
   public Object clone() {
      // clone and copy return the same result. The subclass's copy decides what is duplicated.
      return copy();
   }


   /**
    * Returns a copy of the version and vs. Is the same as clone but
    * with a proper typed result - no runtime type casting needed.
    *
    * @return VersionIF   a copy of the version.
    * @see com.sap.sdt.util.vers.AbstractVersionedObject#clone()
    * @see com.sap.sdt.util.vers.VersionIF#clone()
    * @see com.sap.sdt.util.vers.VersionIF#copy()
    */
   abstract public VersionIF copy();


   /**
    * Returns a string representation of the implementation.
    *
    * @return String      a string representation of this version.
    */
   public String toString() {
      // Shows the wrapped version only. Subclasses that add a prefix here also override
      // getVersionString.
      return vers.toString();
   }


   /**
    * Returns the versions string representation.
    *
    * @return String      a string representation of this version.
    */
   public String getVersionString() {
      return toString();
   }


   /** This version or null if the version string was empty. */
   private VersionIF vers;


   /**
    * Static helper which splits a simple version string at the first
    * space into two parts.
    *
    * @return String[]   array of strings consisting of the version id
    *                    at [0] and the trailing other parts at [1] e.g.
    *                    "1.23 4 5.6" will be split into a version id "1.23" and
    *                    the rest "4 5.6"
    * @throws VersionFormatException if no space is in the version
    *                    string.
    */
   public static String[] getVersionParts(String versionString)
      throws VersionFormatException {
   
      int space = versionString.indexOf(' ');
      if (space == -1) { throw new VersionFormatException(); }
      
      String [] parts = new String[2];
      parts[0] = versionString.substring(0,space);
      parts[1] = versionString.substring(space+1);
          
      return parts; 
   }   
   
}
