/*
 * A decimal version, such as "5.2", tagged with an operating system type code. Parsing, comparison
 * and string output all come from DecimalVersion, so the type code plays no part in compare, and
 * OSVersions of different systems compare by their numbers alone. getTypeStr turns the code into a
 * name through OSIdC.
 */
package com.sap.sdt.util.vers;

public class OSVersion
    extends DecimalVersion
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/OSVersion.java#2 $";

/*-------------------------------------------------------------*
  **     Constructor
  *-------------------------------------------------------------*/

    /** Constructor using a version string.
     */

    public OSVersion(String vers, int type)
        throws VersionFormatException
    {
        // super parses the string and throws VersionFormatException on bad input, before any type
        // is set.
        super(vers);
        setType(type);
    }

    /** Copy constructor.
     */

    public OSVersion(OSVersion other)
    {
        super(other);
        setType(other.getType());
    }

/*-------------------------------------------------------------*
  **     Copy
  *-------------------------------------------------------------*/

    /** Copy OSVersion */

    public VersionIF
    copy()
    {
        // Overriding copy keeps the type code in the copy; the inherited clone still builds a
        // plain DecimalVersion.
        return new OSVersion(this);
    }

/*-------------------------------------------------------------*
  **     Getting the Type
  *-------------------------------------------------------------*/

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
        return OSIdC.m.getString(getType());
    }

/*-------------------------------------------------------------*
  **     End of class
  *-------------------------------------------------------------*/
}
