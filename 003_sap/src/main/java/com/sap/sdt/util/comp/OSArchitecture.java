/*
 * Two shared architecture values, "32" and "64". parseOSArchitecture maps text back to them and
 * throws NoSuchOsArchitectureException, listing getAll, when nothing matches. parseElement and
 * getElements expose the same behaviour through the enumeration interface.
 */
package com.sap.sdt.util.comp;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

public class OSArchitecture extends AbstractEnumeratedElement
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/OSArchitecture.java#2 $";

    ///////////////////////////////////////////////////////////////////////////

    private final String enum_name;

    /**
     * Private, so _32 and _64 are the only instances the class creates, and they can be compared
     * with ==.
     */
    private OSArchitecture( String name )
    {
        enum_name = name;
    }

    ///////////////////////////////////////////////////////////////////////////

    public String toString()
    {
        return enum_name;
    }

    ///////////////////////////////////////////////////////////////////////////

    public EnumerationElementIF parseElement( String str )
    throws NoSuchOsArchitectureException
    {
        return parseOSArchitecture(str);
    }

    public EnumerationElementIF[] getElements()
    {
        return getAll();
    }

    ///////////////////////////////////////////////////////////////////////////

    public static OSArchitecture[] getAll()
    {
        // A new array on each call; its order is the order the error message lists.
        OSArchitecture[] vals = new OSArchitecture[2];

        vals[0] = _32;
        vals[1] = _64;

        return vals;
    }

    ///////////////////////////////////////////////////////////////////////////

    public static OSArchitecture parseOSArchitecture( String str )
    throws NoSuchOsArchitectureException
    {
        // Exact, case-sensitive match: "64" gives _64, while "x64" or " 64" throws. A null str
        // throws NullPointerException.
        if ( str.equals( _32.toString()) )
            return _32;
        else if ( str.equals( _64.toString()) )
            return _64;
        else
            throw new NoSuchOsArchitectureException(str, getAll() );
    }

    ///////////////////////////////////////////////////////////////////////////

    public static final OSArchitecture _32   = new OSArchitecture("32");
    public static final OSArchitecture _64   = new OSArchitecture("64");
}
