/*
 * Three OS codes, UNX, WIN and OS4, kept as shared instances. parseOSCode maps their exact names
 * back and throws CodeFormatException listing getAll otherwise. guessOsCode derives a code from
 * the running JVM's os.name. OSInfo pairs each code with one OSType.
 */
package com.sap.sdt.util.comp;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

public class OSCode extends AbstractEnumeratedElement
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/OSCode.java#2 $";

    ///////////////////////////////////////////////////////////////////////////

    private final String enum_name;

    /**
     * Private, so the three constants are the only instances the class creates, which makes the ==
     * tests in OSInfo hold.
     */
    private OSCode( String name )
    {
        enum_name = name;
    }

    ///////////////////////////////////////////////////////////////////////////

    public String toString()
    {
        return enum_name;
    }

    ///////////////////////////////////////////////////////////////////////////

    public EnumerationElementIF parseElement( String str ) throws CodeFormatException
    {
        return parseOSCode(str);
    }

    public EnumerationElementIF[] getElements()
    {
        return getAll();
    }

    ///////////////////////////////////////////////////////////////////////////

    public static OSCode[] getAll()
    {
        OSCode[] vals = new OSCode[3];

        vals[0] = UNX;
        vals[1] = WIN;
        vals[2] = OS4;

        return vals;
    }

    ///////////////////////////////////////////////////////////////////////////

    public static OSCode parseOSCode( String str ) throws CodeFormatException
    {
        // Case-sensitive, so "win" throws; a null str throws NullPointerException.
        if ( str.equals( WIN.toString()) )
            return WIN;
        else if ( str.equals( UNX.toString()) )
            return UNX;
        else if ( str.equals( OS4.toString()) )
            return OS4;
        else
            throw new CodeFormatException(str, getAll() );
    }


    ///////////////////////////////////////////////////////////////////////////

    /**
     * Guesses the code of the OS the JVM runs on from the system property os.name: WIN for
     * Windows, OS4 for OS/400, UNX for anything else.
     */
    public static OSCode guessOsCode()
    {
        // A missing property reads as "", which matches neither test and gives UNX.
        String osName = System.getProperty("os.name", "");
        // Compares only the first three characters, ignoring case; e.g. "Windows 10" gives WIN.
        if ( osName.regionMatches(true, 0, "WIN", 0, 3) )
            return WIN;
        else if ( osName.equalsIgnoreCase("OS/400") )
            return OS4;
        else
            return UNX;
    }

    ///////////////////////////////////////////////////////////////////////////

    public static final OSCode UNX = new OSCode("UNX");
    public static final OSCode WIN = new OSCode("WIN");
    public static final OSCode OS4 = new OSCode("OS4");
}
