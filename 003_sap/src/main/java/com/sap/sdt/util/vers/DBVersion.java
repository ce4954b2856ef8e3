package com.sap.sdt.util.vers;

/**
 * Wraps a type-specific DB version made by VersionFactory and records the DB type code beside it.
 */
public class DBVersion
    extends AbstractVersion
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/DBVersion.java#2 $";

/*-------------------------------------------------------------*
  **     Constructor
  *-------------------------------------------------------------*/

    /** Constructor using a version string.
     */

    public DBVersion(String vers, int type)
        throws VersionFormatException
    {
        // VersionFactory chooses the inner implementation from type; the type code itself is
        // stored separately.
        VersionIF v = VersionFactory.createDbVersionImplE(vers, type);
        setInnerVersion(v);
        setType(type);
    }

    /** Copy Constructor.
     */

    public DBVersion(DBVersion other)
    {
        // getInnerVersion returns a copy, so the new object does not share its inner version with
        // other.
        setInnerVersion(other.getInnerVersion());
        setType(other.getType());
    }

/*-------------------------------------------------------------*
  **     inner Version
  *-------------------------------------------------------------*/

    /** Set inner version.
     */

    void
    setInnerVersion(VersionIF version)
    {
        vers = version;
    }

    /** Get inner version.
     */

    VersionIF
    getInnerVersion()
    {
        return vers.copy();
    }

    private VersionIF vers = null;

/*-------------------------------------------------------------*
  **     Overwritten implementations
  *-------------------------------------------------------------*/

    /** Returns string representation of version.
     */

    public String
    toString()
    {
        return vers.toString();
    }

    /** Returns comparison result
     */

    public int
    compare(VersionIF other)
        throws VersionNotComparableException
    {
        if (! (other instanceof DBVersion))
        {
            throw new VersionNotComparableException(this, other);
        }
        DBVersion dbVers = (DBVersion) other;

        // Only the inner versions are compared, not the type codes; the inner compare decides
        // whether the two kinds can be compared.
        return vers.compare(dbVers.getInnerVersion());
    }

    /** Copies a version object.
     */

    public VersionIF
    copy()
    {
        return new DBVersion(this);
    }

/*-------------------------------------------------------------*
  **     Getting the Type
  *-------------------------------------------------------------*/

    /** Set type of version.
     */

    private int type = TYPE_UNKNOWN;

    private void setType(int _type)
    {
        type = _type;
    }

    /** Get type of version as int.
     */

    public int getType()
    {
        return type;
    }

    /** Get type of version as String.
     */

    public String getTypeStr()
    {
        // The name comes from the DBIdC map for the stored code.
        return DBIdC.m.getString(getType());
    }

/*-------------------------------------------------------------*
  **     End of class
  *-------------------------------------------------------------*/
}
