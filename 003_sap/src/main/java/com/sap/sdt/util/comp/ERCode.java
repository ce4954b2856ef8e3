/*
 * Fixed set of four release codes, each wrapping a version that VersionFactory builds from its
 * release number. The two parseERCode methods map text or versions back to the shared instances.
 * They compare in the order 630, 640, 700, 710 and, on no match, throw CodeFormatException listing
 * getAll. The instance methods parseElement and getElements let code that holds only an
 * EnumerationElementIF parse or list values of the same kind.
 */
package com.sap.sdt.util.comp;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;

public class ERCode extends AbstractEnumeratedElement
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/ERCode.java#2 $";

    ///////////////////////////////////////////////////////////////////////////

    private final VersionIF enum_version;

    /**
     * Private, so the class itself creates only the four constants at its end, which lets callers
     * compare them with ==.
     */
    private ERCode( VersionIF version )
    {
        enum_version = version;
    }

    ///////////////////////////////////////////////////////////////////////////

    public String toString()
    {
        return enum_version.toString();
    }

    ///////////////////////////////////////////////////////////////////////////

    public EnumerationElementIF parseElement( String str ) throws CodeFormatException
    {
        return parseERCode(str);
    }

    public EnumerationElementIF[] getElements()
    {
        return getAll();
    }

    ///////////////////////////////////////////////////////////////////////////

    public VersionIF toVersion()
    { 
        return enum_version;
    }

    ///////////////////////////////////////////////////////////////////////////

    public static ERCode[] getAll()
    {
        // A fresh array on each call, so a caller that changes it does not alter the set other
        // callers see.
        ERCode[] vals = new ERCode[4];

        vals[0] = Rel630;
        vals[1] = Rel640;
        vals[2] = Rel700;
        vals[3] = Rel710;

        return vals;
    }

    ///////////////////////////////////////////////////////////////////////////

    public static ERCode parseERCode( String str) throws CodeFormatException
    {
        // Exact, case-sensitive match against each constant's version text. A null str throws
        // NullPointerException at the first comparison.
        if ( str.equals( Rel630.toString()) )
            return Rel630;
        else if ( str.equals( Rel640.toString()) )
            return Rel640;
        else if ( str.equals( Rel700.toString()) )
            return Rel700;
        else if ( str.equals( Rel710.toString()) )
            return Rel710;
        else
            throw new CodeFormatException(str, getAll() );
    }

    public static ERCode parseERCode( VersionIF vers) 
    throws CodeFormatException, VersionNotComparableException
    {
        // Compares by version equality, not by text, so any version that isEqual reports equal to
        // one of these maps to that constant. VersionNotComparableException from these comparisons
        // is passed on to the caller.
        if ( vers.isEqual( Rel630.toVersion()) )
            return Rel630;
        else if ( vers.isEqual( Rel640.toVersion()) )
            return Rel640;
        else if ( vers.isEqual( Rel700.toVersion()) )
            return Rel700; 
        else if ( vers.isEqual( Rel710.toVersion()) )
            return Rel710;
        else
            throw new CodeFormatException( vers.toString(), getAll() );
    }

    ///////////////////////////////////////////////////////////////////////////

    public static final ERCode Rel630 = new ERCode( VersionFactory.createSapVersion("630") );
    public static final ERCode Rel640 = new ERCode( VersionFactory.createSapVersion("640") );
    public static final ERCode Rel700 = new ERCode( VersionFactory.createSapVersion("700") );
    public static final ERCode Rel710 = new ERCode( VersionFactory.createSapVersion("710") );
}
