/*
 * Operating system descriptor built only inside this package. The constructor sets code, type,
 * family, architecture and the unicode flag, then derives the OS name from family and architecture
 * through OSName.getOSName. The setters are package-private, so outside code reads the values only
 * through OSInfoIF. The code must be set before the type, because setOsType accepts only the type
 * that belongs to the current code.
 */
package com.sap.sdt.util.comp;

public class OSInfo extends CompInfo implements OSInfoIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/OSInfo.java#2 $";

    ////////////////////////////////////////////////////////////////////////////

    OSInfo( OSCode _code,
            OSType _type,
            OSFamily _family,
            OSArchitecture _architecture,
            boolean _unicode
    ) throws NoSuchOsNameException
    {
        super(0);

        // Must stay first: setOsType reads code, and a null code there throws
        // NullPointerException.
        setOsCode(_code);
        setOsType(_type);
        setOsFamily(_family);
        setOsArchitecture(_architecture);
        setUnicode(_unicode);
        // Runs last and may throw NoSuchOsNameException, which the constructor passes on. Family
        // and architecture are not checked against each other before this call.
        setOsName(OSName.getOSName(_family, _architecture));
    }

    ////////////////////////////////////////////////////////////////////////////

    private OSCode code = null;
    public  OSCode getOsCode() { return code; }
    void           setOsCode(OSCode _code) { code = _code; }

    ////////////////////////////////////////////////////////////////////////////

    private OSType type = null;
    public  OSType getOsType() { return type; }
    /**
     * The accepted pairs are OS4 with OS400, UNX with UNIX and WIN with NT. E.g. code WIN with
     * type UNIX throws IllegalArgumentException and leaves type unchanged.
     */
    void           setOsType(OSType _type)
    {
        // Verification des couples possibles
        if (    ( code.equals(OSCode.OS4) && _type.equals(OSType.OS400) )
                ||  ( code.equals(OSCode.UNX) && _type.equals(OSType.UNIX ) )
                ||  ( code.equals(OSCode.WIN) && _type.equals(OSType.NT   ) )
        )
            type = _type;
        else
            throw new IllegalArgumentException();

    }

    ////////////////////////////////////////////////////////////////////////////

    private OSFamily family = null;
    public  OSFamily getOsFamily() { return family; }
    void           setOsFamily(OSFamily _family)
    {
        family = _family;
    }


    ////////////////////////////////////////////////////////////////////////////

    private OSName name = null;
    public  OSName getOsName() { return name; }
    void           setOsName(OSName _name)
    {
        name = _name;
    }

    ////////////////////////////////////////////////////////////////////////////

    private OSArchitecture architecture = null;
    public  OSArchitecture  getOsArchitecture() { return architecture; }
    void                    setOsArchitecture(OSArchitecture _architecture)
    {
        architecture = _architecture;
    }

    ////////////////////////////////////////////////////////////////////////////

    private boolean unicode = false;
    public  boolean isUnicode() { return unicode; }
    void    setUnicode(boolean _unicode)
    {
        unicode = _unicode;
    }

    ////////////////////////////////////////////////////////////////////////////

    public boolean isWindows() { return (code==OSCode.WIN); }
    public boolean isUnix()    { return (code==OSCode.UNX); }
    public boolean isOs400()   { return (code==OSCode.OS4); }

    ////////////////////////////////////////////////////////////////////////////

    public String toString()
    {
        // Type, family, architecture and a unicode word, separated by spaces; the code and name
        // are left out, and a null field prints as "null". E.g. family I386, architecture _32 and
        // unicode false end in "I386 32 non-unicode".
        return      "" 
                    + type 
                    + ' ' + family 
                    + ' ' + architecture
                    + ' ' + ((unicode)?"unicode":"non-unicode"); 
    }
}
