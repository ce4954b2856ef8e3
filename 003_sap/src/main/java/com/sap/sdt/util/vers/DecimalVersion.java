package com.sap.sdt.util.vers;

import com.sap.sdt.util.string.SString;

/**
 * A version held as one int per dot-separated part, e.g. "1.2.15" as {1, 2, 15}.
 */
public class DecimalVersion
    extends AbstractVersion
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/DecimalVersion.java#3 $";

    /**
     * Shown in format errors only; parsing is done by splitter, not by this pattern.
     */
    private static final String PATTERN = "[0-9.]*";

/*-------------------------------------------------------------*
  **     Constructor
  *-------------------------------------------------------------*/

    /**  Constructs new decimal version.
     *   Examples for valid version strings:
     *   1.2.3.
     *   1.3.
     *   12
     * \param vers Version string, e.g. "1.2.15".
     */

    public DecimalVersion(String vers)
        throws VersionFormatException
    {
        if (vers == null)
        {
            throw
                new VersionContentFormatException
                        ("null", getTypeStr(), PATTERN);
        }
        try
        {
            // A NumberFormatException from splitter becomes a version format exception carrying
            // the input string.
            subVersion = splitter(vers, versSeparator);
        }
        catch (NumberFormatException ex)
        {
            throw
                new VersionContentFormatException
                        (vers, getTypeStr(), PATTERN);
        }
    }

    /**  Constructs new decimal version.
     *   Name will be set for new version.
     * \param vers Version string, e.g. "1.2.15".
     * \param newName name of version.
     */

    public DecimalVersion(String vers, String newName)
        throws VersionFormatException
    {
        this(vers);
        setName(newName);
    }

    /**  Constructs new decimal version that keeps the given string.
     *   With keepString, getVersionString returns the string as given, e.g. "7.00"
     *   rather than "7.0", and getVersionCode the same without separators, e.g. "700".
     * \param vers Version string, e.g. "7.00".
     * \param keepString whether the given string is kept.
     */

    public DecimalVersion(String vers, boolean keepString)
        throws VersionFormatException
    {
        this(vers);
        if (keepString)
        {
            versionString = vers;
        }
    }

/*-------------------------------------------------------------*
  **     Copy Constructor
  *-------------------------------------------------------------*/

    /** Copy constructor.
     * \param other Version to be copied.
     */

    public DecimalVersion(DecimalVersion other)
    {
        // Copies the array element by element, so the copy and the original never share
        // subVersion.
        int max = other.subVersion.length;
        subVersion = new int[max];
	for (int i= 0; i < max; i++)
	{
	    subVersion[i] = other.subVersion[i];
	}
	versionString = other.versionString;
    }

/*-------------------------------------------------------------*
  **     Validation of strings
  *-------------------------------------------------------------*/

    /** Checks if parameter represents a valid decimal version.
     * \param vers A string that is checked to represent a valid version.
     */

    public static boolean
    isValid(String vers)
    {
        // Uses the same splitter as the constructor, so true here means the constructor will
        // accept the string.
        if (vers == null)
        {
            return false;
        }

        try
        {
            splitter(vers, versSeparator);
        }
        catch (NumberFormatException ex)
        {
            return false;
        }
        return true;
    }

/*-------------------------------------------------------------*
  **     Comparison
  *-------------------------------------------------------------*/

  /** Compares two decimal versions.
     * \param other Second operand of logical expression.
     * \return < 0 Second operand is higher.
	 *         > 0 Second operand is lower.
     * \throws VersionNotComparableException
     */

    public int compare (VersionIF otherV)
        throws VersionNotComparableException
    {
	if (!(otherV instanceof DecimalVersion))
	{
	    throw new VersionNotComparableException(this, otherV);
	}

	DecimalVersion other = (DecimalVersion) otherV;

	// Resolves to compare(DecimalVersion) because other is statically a DecimalVersion.
	return compare(other);
    }

    /** Compares two decimal versions.
     * \param other Second operand of logical expression.
     * \return < 0 Second operand is higher.
	 *         > 0 Second operand is lower.
     * \return == 0 Equal.
	 *	If all common sub versions are equal, the version with
	 *	fewer sub versions is the lower one, so
	 *	    1.5.0	is lower than
	 *	    1.5.0.1
     */

    public int compare (DecimalVersion other)
    {
	if (other.getSize() != this.getSize())
	{
	    int res = compareSloppy(other);
	    if (res != 0)
	    {
		return res;
	    }

	    if (this.getSize() < other.getSize())
	    {
		return -1;
	    }
	    else if (this.getSize() > other.getSize())
	    {
		return 1;
	    }
	    else
	    {
		return 0;
	    }
	}
	else
	{
	    return compareSloppy(other);
	}
    }

  /** Compares two versions ignoring number of subversions.
     * \param other Second operand of logical expression.
     * \return < 0 Second operand is higher.
	 *         > 0 Second operand is lower.
     * \return == 0 Either equal, or :
	 *         one operand has fewer sub versions than the other;
	 *         and the sub versions it has are all equal to the first sub
	 *         versions of the other.
	 *	This method is sloppy, as it compares versions
	 *	    1.5.0	and
	 *	    1.5.0.1
	 *	as equal. Users have to check the number of sub versions
	 *	for themselves.
     * \throws VersionNotComparableException
     */

    public int compareSloppy (VersionIF otherV)
	throws VersionNotComparableException
    {
	if (!(otherV instanceof DecimalVersion))
	{
	    throw new VersionNotComparableException(this, otherV);
	}
	DecimalVersion other = (DecimalVersion) otherV;
	return compareSloppy (other);
    }

    /** Compares two versions ignoring number of subversions.
     * \param other Second operand of logical expression.
     * \return < 0 Second operand is higher.
	 *         > 0 Second operand is lower.
	 *         The magnitude is the number of common sub versions
	 *         from the first differing one to the end.
     * \return == 0 Either equal, or :
	 *         This object has fewer sub versions than the second operand;
	 *         and the sub versions it has are all equal to the first sub
	 *         versions of the second operand.
	 *         This object has more sub versions than the second operand,
	 *	   and the second operand has all sub versions equal to the
	 *	   first sub versions of this object.
	 *	This method is sloppy, as it compares versions
	 *	    1.5.0	and
	 *	    1.5.0.1
	 *	as equal. Users have to check the number of sub versions
	 *	for themselves.
     */

    public int compareSloppy (DecimalVersion other)
    {
	// Only the parts both versions have are compared.
	int min = getSize();
	if (other.getSize() < min)
	{
	    min = other.getSize();
	}

	for (int i = 0; i < min; i++)
	{
	    if (subVersion[i] < other.subVersion[i])
	    {
		// Example: 1.5.3 against 1.6.0: min is 3 and the first difference is at i = 1, so the
		// result is -(3 - 1) = -2.
		return -(min - i);
	    }
	    else if (subVersion[i] > other.subVersion[i])
	    {
		return (min - i);
	    }
	}
	return 0;
    }

/*-------------------------------------------------------------*
  **     Getting the Type
  *-------------------------------------------------------------*/

    /**  Get type of version.
     * \return TYPE_DECIMAL;
     */

    public int
    getType()
    {
        return TYPE_DECIMAL;
    }

    /**  Get type of version.
     * \return DECIMAL_STR;
     */

    public String
    getTypeStr()
    {
        return DECIMAL_STR;
    }

/*-------------------------------------------------------------*
  **     Getting data about version string
  *-------------------------------------------------------------*/

    /** Returns string representation of version.
     */

    public String
    toString()
    {
	String out = "";
	// Every part but the last gets a trailing dot; "1.3." was stored as {1, 3} and prints as
	// "1.3".
	for (int i = 0; i < subVersion.length - 1; i++)
	{
	    out = out + subVersion[i] + ".";
	}
	// Construction always leaves at least one part, so the last index exists.
	out += subVersion[subVersion.length - 1];
	return out;
    }

    /** Returns the version string as given to the constructor if it was kept,
     *  otherwise the string representation.
     */

    public String
    getVersionString()
    {
        return (versionString != null) ? versionString : toString();
    }

    /** Returns the version string without separators, e.g. "700" for "7.00".
     */

    public String
    getVersionCode()
    {
        return getVersionString().replace(String.valueOf(versSeparator), "");
    }

  /** Gets the number of sub versions in this decimal version.
     * \return The number of sub versions of this decimal version.
     */

    public int
    getSize()
    {
	// A constructed instance always has at least one part; 0 is only seen while subVersion is
	// unset.
	if (subVersion == null)
	{
	    return 0;
	}
	else
	{
	    return subVersion.length;
	}
    }

    /** Gets one sub version of this decimal version, e.g. 7 for index 0 of "7.0.1".
     * \param index The index of the sub version, 0 for the first.
     * \return The sub version; an index beyond getSize() throws
     *         ArrayIndexOutOfBoundsException.
     */

    public int
    getVersionPart(int index)
    {
	return subVersion[index];
    }

/*-------------------------------------------------------------*
  **     Splitting string into integer array
  *-------------------------------------------------------------*/

    /**  Splits string into integer array.
     * This method is used by the constructor. There should be no need
     * to call it from outside.
     * \param vers Decimal version string with separators, e.g. a.b.c.d
     * \param versS Separator of sub versions, e.g. '.'.
     */

    private static int[]
    splitter(String vers, char versS)
        throws NumberFormatException
    {
        // Null or empty input is rejected with NumberFormatException, which callers turn into a
        // format error.
        if ((vers != null) && (vers.length() > 0))
        {
            String[]  subS = SString.getSubStrings(vers, versS);
            if (subS.length <= 0)
            {
                throw new NumberFormatException();
            }

            int maxInx = subS.length;

            // check for trailing separator
            if (subS[maxInx-1].length() <= 0)
            {
                // If the empty trailing piece is the only piece, there is no number, so the input
                // is rejected.
                if (maxInx <= 1)
                {
                    throw new NumberFormatException();
                }
                // One trailing separator is tolerated: "1.3." gives {1, 3}.
                maxInx--;
            }

            int[]  subV = new int[maxInx];

            for (int i = 0; i < maxInx; i++)
            {
                // parseInt throws for a non-numeric or empty piece and for values beyond int
                // range; a leading minus sign is accepted.
                subV[i] = Integer.parseInt(subS[i]);
            }
            return subV;
        }
        else
        {
            throw new NumberFormatException();
        }
    }

/*-------------------------------------------------------------*
  **     Clone a version
  *-------------------------------------------------------------*/

    /** Copies a version object.
     */

     public VersionIF
    copy()
    {
        return new DecimalVersion(this);
    }

    /** Clones a version object.
     */

     public Object
    clone()
    {
        return new DecimalVersion(this);
    }

/*-------------------------------------------------------------*
  **     Private Fields
  *-------------------------------------------------------------*/

    /**  Array of integers representing sub version numbers. */

    private int[]  subVersion = null;

    /** Separator char for versions.
     */

    private static char versSeparator = '.';

    /** The version string as given, if the constructor was told to keep it. */

    private String versionString = null;

/*-------------------------------------------------------------*
  **     End of class
  *-------------------------------------------------------------*/
}
