package com.sap.sdt.util.vers;

/** Basic implementation of the Version Interface.
 *
 */

public abstract class AbstractVersion
    implements VersionIF,
               VersionConstantsIF,
               XMLConstantsIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/AbstractVersion.java#3 $";

    /** Compares two versions.
     * \param other Second operand of comparison.
     * \return < 0 other is higher; > 0 other is lower.
     * \throws VersionNotComparableException
     */

    public abstract int
    compare(VersionIF other)
        throws  VersionNotComparableException;

    /** Checks if other version is equal.
     *  Note that this method does not check if the two versions are actually
     *  the same object.
     * \param other version to be checked for.
     * \throws VersionNotComparableException
     */

    public boolean
    isEqual(VersionIF other)
        throws VersionNotComparableException
    {
        // All three relations rest on compare, so they throw VersionNotComparableException for the
        // same mixed-type pairs it rejects.
        return compare(other) == 0;
    }

    /** Checks if this version is higher than the other version.
     * \throws VersionNotComparableException
     */

    public boolean
    isHigher(VersionIF other)
        throws VersionNotComparableException
    {
        return compare(other) > 0;
    }

    /** Checks if this version is lower than the other version.
     * \throws VersionNotComparableException
     */

    public boolean
    isLower(VersionIF other)
        throws VersionNotComparableException
    {
        return compare(other) < 0;
    }

    /** Checks containment in version range.
     * \throws VersionNotComparableException
     */

    public boolean
    isContained(VersionRangeIF range)
        throws VersionNotComparableException
    {
        // Containment and position are decided by the range, not by this version.
        return range.contains(this);
    }

    /** Checks if version is above version range.
     * \throws VersionNotComparableException
     */

    public boolean
    isAbove(VersionRangeIF range)
        throws VersionNotComparableException
    {
        return range.isAbove(this);
    }

    /** Checks if version is below version range.
      * \throws VersionNotComparableException
     */

    public boolean
    isBelow(VersionRangeIF range)
        throws VersionNotComparableException
    {
        return range.isBelow(this);
    }

    /** Returns type of the version; TYPE_UNKNOWN for versions without a type id.
     */

    public int
    getType()
    {
        return TYPE_UNKNOWN;
    }

    /** Returns the name of type of the version; UNKNOWN_STR for versions without a type id.
     */

    public String
    getTypeStr()
    {
        return UNKNOWN_STR;
    }

    /** Clones a version object.
     */

     public Object
     clone()
     {
         // Delegates to copy, so each subclass's copy decides how deep the clone is.
         return copy();
     }

    /** Copies a version object.
     */

     public abstract VersionIF
     copy();

    /** Returns string representation of version.
     */

    public abstract String
    toString();

    /** Returns the version as string; the string representation by default.
     */

    public String
    getVersionString()
    {
        return toString();
    }

    /** Returns name of version. */

    public String
    getName()
    {
        return name;
    }

    /** Set name of version.
     * \param newName new name of version
     */

    void
    setName (String newName)
    {
        this.name= newName;
    }

    /**
     * Only set through the package-private setName; in the code here only the DecimalVersion name
     * constructor sets it, and the copy constructors leave it null.
     */
    private String name = null;
}
