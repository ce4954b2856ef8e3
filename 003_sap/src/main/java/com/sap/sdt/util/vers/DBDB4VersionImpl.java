package com.sap.sdt.util.vers;

/**
 * Holds a DB4 version as an uninterpreted string and orders versions by case-insensitive string
 * comparison.
 */
public class DBDB4VersionImpl
    extends AbstractVersion
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/DBDB4VersionImpl.java#2 $";

/*-------------------------------------------------------------*
  **    Constructor
  *-------------------------------------------------------------*/

    /** Construct new DB4 version.
     * \param vers version string
     * \throws VersionFormatException
     */

    public DBDB4VersionImpl(String vers)
        throws VersionFormatException
    {
        // Only null is rejected; any other string is stored unchanged. PATTERN only appears in the
        // exception text.
        if (vers == null)
        {
            throw new VersionContentFormatException("null", getTypeStr(), PATTERN);
        }
        versStr = vers;
    }

    /** Copy constructor.
     */

    public DBDB4VersionImpl (DBDB4VersionImpl other)
    {
        versStr = other.versStr;
    }

    private String versStr = null;

/*-------------------------------------------------------------*
  **     VersionIF implementation
  *-------------------------------------------------------------*/

    /** Compares two versions.
     * \param other Second operand of comparison.
     * \return < 0 other is higher; > 0 other is lower.
     */

     public int
     compare(VersionIF other)
         throws VersionNotComparableException
     {
         DBDB4VersionImpl otherV = null;
         try
         {
             // An argument of another class fails the cast and is reported as not comparable.
             otherV = (DBDB4VersionImpl) other;
         }
         catch (ClassCastException ex)
         {
             throw new VersionNotComparableException(this, other);
         }

         // Lexical, not numeric: "a10" equals "A10" but sorts below "A9".
         return versStr.compareToIgnoreCase(otherV.versStr);
     }

     /** Copies a version object.
      */

      public VersionIF
      copy()
      {
          return new DBDB4VersionImpl(this);
      }

    /** Returns string representation of version.
     */

    public String
    toString()
    {
        return versStr;
    }

    /** Returns type of version.
     */

    public int
    getType()
    {
        return TYPE_DB_DB4;
    }

    /** Returns string representation of type of version.
     */

    public String
    getTypeStr()
    {
        return DB_DB4_STR;
    }

/*-------------------------------------------------------------*
  **     End of class
  *-------------------------------------------------------------*/

    private static String PATTERN = "[A-Z0-9]*";
}
