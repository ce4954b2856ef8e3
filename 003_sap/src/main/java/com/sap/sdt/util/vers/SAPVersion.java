package com.sap.sdt.util.vers;

/**
 * A release made of one major digit, one minor digit and a patchlevel character, e.g. "46C" or
 * "4.6C".
 */
public class SAPVersion
    extends AbstractVersion
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/SAPVersion.java#3 $";

/*-------------------------------------------------------------*
  **     Constructor
  *-------------------------------------------------------------*/

    /**  Constructs new SAP version.
     *
     * \param vers version string, e.g. "46C" or "4.6C"
     * \throws VersionFormatException
     */

    public SAPVersion(String vers)
        throws VersionFormatException
    {
        // splitter always returns three chars; any characters after them are ignored.
        char[] v = splitter(vers);
        // getNumericValue turns '4' into 4. A letter gives its base-36 digit value and other
        // characters a negative value.
        major = Character.getNumericValue(v[0]);
        minor = Character.getNumericValue(v[1]);
        chara = v[2];
    }

    /** Constructs an empty SAP version for subclasses that set the fields themselves.
     */

    protected SAPVersion()
    {
    }

/*-------------------------------------------------------------*
  **     Copy Constructor
  *-------------------------------------------------------------*/

    /** Copy constructor.
     * \param vers version to be copied.
     */

    public SAPVersion (SAPVersion vers)
    {
        major = vers.major;
        minor = vers.minor;
        chara = vers.chara;
    }

/*-------------------------------------------------------------*
  **     Get String
  *-------------------------------------------------------------*/

    /** Get version as string.
     */

    public String
    toString()
    {
        return "" + major + minor + chara;
    }

    /** Get version as dot separated string.
     */

    public String
    toDotString()
    {
        return "" + major + '.' + minor + chara;
    }

/*-------------------------------------------------------------*
  **     Comparison
  *-------------------------------------------------------------*/

 /** Compares two SAP versions.
     * \param other other version for testing purpose
     * \return <0 this is lower than other
              >0 this is higher than other
              =0 this is equal other
     * \throws VersionNotComparableException.
     */

    public int compare (VersionIF otherV)
	throws VersionNotComparableException
    {
        if (!(otherV instanceof SAPVersion))
        {
            throw new VersionNotComparableException(this, otherV);
        }
        else if (otherV.getType() != TYPE_SAP)
        {
            // A subclass reporting another type code is not comparable, even though it is an
            // SAPVersion.
            throw new VersionNotComparableException(this, otherV);
        }

        SAPVersion other = (SAPVersion) otherV;
        return compare(other);
    }

        /** Compares two versions.
     * \param other other version for testing purpose
     * \return <0 this is lower than other
              >0 this is higher than other
              =0 this is equal other
     */

    public int compare (SAPVersion other)
    {
        // The magnitude shows where the versions differ: 3 for major, 2 for minor, 1 for
        // patchlevel. For example, 46C against 46D gives -1 and 45D against 46C gives -2.
        if (major < other.major)
        {
            return -3;
        }
        else if (major > other.major)
        {
            return 3;
        }
        else if (minor < other.minor)
        {
            return -2;
        }
        else if (minor > other.minor)
        {
            return 2;
        }
        else if (chara == '0')
        {
            // Patchlevel '0' ranks below every other patchlevel.
            if (other.chara == '0')
            {
                return 0;
            }
            else
            {
                return -1;
            }
        }
        else
        {
            int cmp = compChar(chara, other.chara);
            if (cmp < 0)
            {
                return -1;
            }
            else if (cmp > 0)
            {
                return 1;
            }
            else
            {
                return 0;
            }
        }
    }

/*-------------------------------------------------------------*
  **     Comparison of Patchlevel chars
  *-------------------------------------------------------------*/

    /**  Compares two version patchlevel characters.
     *
     * \param a first char
     * \param b second char
     * \return <0 a is lower than b
              >0 a is higher than b
              =0 a is equal b
     */

    private int
    compChar(char a, char b)
    {
        // Equal characters compare as 0, and '0' sorts below every other character.
        if (a == b)
        {
            return 0;
        }
        else if (a == '0')
        {
            return -1;
        }
        else if (b == '0')
        {
            return 1;
        }
        else if ((a >= '1') && (b <= '9'))
        {
            if ((b >= '1') && (b <= '9'))
            {
                return (a < b ? -1 : 1);
            }
            else
            {
                return -1;
            }
        }
        else if ((b >= '1') && (b <= '9'))
        {
            return 1;
        }
        else
        {
            return (a < b ? -1 : 1);
        }
    }

/*-------------------------------------------------------------*
  **     Getting the Type
  *-------------------------------------------------------------*/

        /**  Get type of version.
     * \return TYPE_SAP;
     */

    public int
    getType()
    {
        return TYPE_SAP;
    }

        /**  Get type of version.
     * \return SAP_STR;
     */

    public String
    getTypeStr()
    {
        return SAP_STR;
    }

/*-------------------------------------------------------------*
  **     Splitting string into char array
  *-------------------------------------------------------------*/

    /**  Splits string into major, minor and patchlevel chars.
     * This method is used by the constructor. There should be no need
     * to call it from outside.
     */

    private static char[]
    splitter(String vers)
        throws VersionFormatException
    {
        // The accepted layout is two characters, or digit, dot, digit, followed by the patchlevel
        // character.
        char[] v = new char[3];
        int inx = 0;

        if (vers == null)
        {
            throw new VersionContentFormatException("null", SAP_STR, PATTERN);
        }
        // Fewer than three characters cannot hold major, minor and patchlevel.
        if (vers.length() < 3)
        {
            throw new VersionContentFormatException(vers, SAP_STR, PATTERN);
        }

        v[0] = vers.charAt(inx);
        inx++;
        v[1] = vers.charAt(inx);
        inx++;

        // With a dot, the minor digit and the patchlevel follow it, so four characters are needed,
        // as in "4.6C".
        if (v[1] == '.')
        {
            if (vers.length() < 4)
            {
                throw new VersionContentFormatException(vers, SAP_STR, PATTERN);
            }
            v[1] = vers.charAt(inx);
            inx++;
        }

        // Example: "46C" gives {'4', '6', 'C'}, and "4.6C" gives the same.
        v[2] = vers.charAt(inx);
        inx++;

        return v;
    }

/*-------------------------------------------------------------*
  **     Copy a version
  *-------------------------------------------------------------*/

    /** Copy a version object.
     */

    public VersionIF
    copy()
    {
        return new SAPVersion(this);
    }

/*-------------------------------------------------------------*
  **     Private Fields
  *-------------------------------------------------------------*/

    /** Major Version number
     */   protected int    major   =  0;

     /** Minor Version number
      */   protected int    minor   =  0;

     /** Patchlevel Character
      */   protected char   chara   =  ' ';

    private static final char versSeparator = '.';

/*-------------------------------------------------------------*
  **     End of class
  *-------------------------------------------------------------*/

    protected static String PATTERN = "[1-9][.][0-9][0-9A-Z]";
}
