package com.sap.sdt.util.vers;

import com.sap.sdt.util.string.SString;

/**
 * A decimal part with an optional extension starting at an underbar, e.g. "1.3.1_01".
 */
public class JavaVersion
    extends AbstractVersion
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/JavaVersion.java#2 $";

    /*
        JavaVersion forms:

     x0.y1.z2_xxx
     x0.y1_xxx
     x0_xxx
     */

/*-------------------------------------------------------------*
  **     Constructor
  *-------------------------------------------------------------*/

    /**  Constructs new Java version.
     *   Examples for valid version strings:
     *   1.2.3.
     *   1.3.
     *   12
     *   1.3.1_01
     * \param vers Version string, e.g. "1.2.15".
     */

    public JavaVersion(String vers)
        throws VersionFormatException
    {
        if (vers == null)
        {
            throw
                new VersionContentFormatException
                        ("null", getTypeStr(), PATTERN);
        }

        // Index of the first character that is neither a digit nor a dot, or the string length if
        // there is none.
        int extOffset = SString.getFirstDifferent(vers, ALLOWED);

        // the first char has to be a number
        if (extOffset < 1)
        {
            throw new VersionContentFormatException(vers, getTypeStr(), PATTERN);
        }

        // Example: "1.3." has no extension; DecimalVersion drops the dot and finalDot stays false,
        // so toString gives "1.3".
        if (extOffset >= vers.length())
        {
            // all chars within the string are allowed in version string
            decVers = new DecimalVersion(vers);
            extension = "";
        }
        else
        {
            // extension delimiting char has to be an underbar
            if (vers.charAt(extOffset) != '_')
            {
                throw new VersionContentFormatException(vers, getTypeStr(), PATTERN);
            }

            // A dot before the underbar, as in "1.3._01", is cut from the decimal part and kept as
            // finalDot so that toString restores it.
            if (vers.charAt(extOffset-1) == '.')
            {
                if ((extOffset > 2) && (vers.charAt(extOffset - 2) == '.'))
                {
                   // only one trailing dot within version string
                   throw new VersionContentFormatException(vers, getTypeStr(), PATTERN);
                }
                finalDot = true;
                String decStr = vers.substring(0, extOffset - 1);
                decVers = new DecimalVersion(decStr);
                extension = vers.substring(extOffset, vers.length());
            }
            else
            {
                // Example: "1.3.1_01" has extOffset 5, giving decimal part "1.3.1" and extension
                // "_01"; the underbar stays in the extension.
                String decStr = vers.substring(0, extOffset);
                decVers = new DecimalVersion(decStr);
                extension = vers.substring(extOffset, vers.length());
            }
        }
    }

/*-------------------------------------------------------------*
  **     Copy Constructor
  *-------------------------------------------------------------*/

    /** Copy constructor.
     * \param other Version to be copied.
     */

    public JavaVersion(JavaVersion other)
    {
        // clone yields a new DecimalVersion, so copies share no array; the extension String is
        // immutable and may be shared.
        decVers = (DecimalVersion) other.decVers.clone();
        extension = other.extension;
        finalDot = other.finalDot;
    }

/*-------------------------------------------------------------*
  **     Private fields
  *-------------------------------------------------------------*/

    private static final char[] ALLOWED =
    { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.' };

    private DecimalVersion decVers = null;

    private String extension = null;

    private boolean finalDot = false;

/*-------------------------------------------------------------*
  **     Comparison
  *-------------------------------------------------------------*/

    /** Compares two versions.
     * \param other Second operand of comparison.
     * \return < 0 other is higher; > 0 other is lower.
     */

    public int
    compare(VersionIF other)
        throws VersionNotComparableException
    {
        JavaVersion otherV = null;
        try
        {
            otherV = (JavaVersion) other;
        }
        catch (ClassCastException ex)
        {
            throw new VersionNotComparableException(this, other);
        }

        // Decimal parts decide first. Only equal ones fall back to the extension, where "" sorts
        // below "_01" and case is ignored.
        int cmp = decVers.compare(otherV.decVers);
        if (cmp != 0)
        {
            return cmp;
        }
        return extension.compareToIgnoreCase(otherV.extension);
    }

    /** Copies a version object.
     */

    public VersionIF
    copy()
    {
        return new JavaVersion(this);
    }

/*-------------------------------------------------------------*
  **     Getting the Type Info
  *-------------------------------------------------------------*/

    /** Returns string representation of version.
     */

    public String
    toString()
    {
        return decVers.toString() + (finalDot ? "." : "") + extension;
    }

    /**  Get type of version.
     * \return TYPE_JAVA;
     */

    public int
    getType()
    {
        return TYPE_JAVA;
    }

    /**  Get type of version.
     * \return JAVA_STR;
     */

    public String
    getTypeStr()
    {
        return JAVA_STR;
    }

/*-------------------------------------------------------------*
  **     End of class
  *-------------------------------------------------------------*/

    private static String PATTERN = "[1-9][0-9.]*[0-9]*_[0-9]*";
}
