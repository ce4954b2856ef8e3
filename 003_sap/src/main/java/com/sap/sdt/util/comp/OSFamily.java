/*
 * Closed set of 22 OS family values, each named by its constant's identifier. getAll lists them in
 * a fixed order. parseOSFamily searches that list for an exact name and otherwise throws
 * NoSuchOsFamilyException naming all 22. parseElement and getElements expose both through the
 * enumeration interface.
 */
package com.sap.sdt.util.comp;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

public class OSFamily extends AbstractEnumeratedElement
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/OSFamily.java#2 $";

    ///////////////////////////////////////////////////////////////////////////

    private final String enum_name;

    /**
     * Private, so the constants below are the only instances the class creates, and they can be
     * compared by identity.
     */
    private OSFamily( String name )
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
    throws NoSuchOsFamilyException
    {
        return parseOSFamily(str);
    }

    public EnumerationElementIF[] getElements()
    {
        return getAll();
    }

    ///////////////////////////////////////////////////////////////////////////

    public static OSFamily[] getAll()
    {
        // The size must equal the number of entries. A constant left out of this array can never
        // be parsed and does not appear in error messages. The first seventeen entries run roughly
        // alphabetically; indices 17 to 21 break that order.
        OSFamily vals[] = new OSFamily[22];
        vals[0]           = AIX_32;
        vals[1]           = AIX_64;
        vals[2]           = AMD64;        //Windows, 64-Bit.
        vals[3]           = AS400;        //proprietary OS4 (e.g. DB2/400)
        vals[4]           = DEC_64;       //DEC Unix, 64-Bit.
        vals[5]           = HP11_64;      //HP-UX, 64-Bit.
        vals[6]           = HPIA64;       //HP-UX, HPI-IA64.
        vals[7]           = I386;         //Windows, 32-Bit.
        vals[8]           = IA64;
        vals[9]           = LINUX_32;     //Linux, 32-Bit.
        vals[10]          = LINUXIA64_64; //Linux IA64 64-Bit.
        vals[11]          = LINUXPPC64_64;//Linux 64-Bit
        vals[12]          = LINUXX86_64;  //Linux, 64-bit
        vals[13]          = OS390_32;
        vals[14]          = S390X_64;     //Linux on IBM zSeries mainframe, 64-Bit
        vals[15]          = SUNOS_32;     //Solaris/SPARC.
        vals[16]          = SUNOS_64;     //Solaris/SPARC, 64-Bit.
        vals[17]          = HP11_32;      //HP-UX, 32-Bit.
        vals[18]          = AIX4_32;
        vals[19]          = AIX4_64;
        vals[20]          = SUNOS_AMD_64; //Solaris/x86_64.
        vals[21]          = OS390_64;

        return vals;
    }

    ///////////////////////////////////////////////////////////////////////////

    public static OSFamily parseOSFamily( String str ) 
    throws NoSuchOsFamilyException
    {
        // Builds a fresh 22-element array on each call and scans it linearly, so a lookup costs up
        // to 22 string comparisons.
        OSFamily[] families = getAll();
        for( int idx = 0; idx < families.length; ++ idx )
        {
            // Exact, case-sensitive comparison: "LINUXX86_64" matches index 12 and "linuxx86_64"
            // does not. A null str throws NullPointerException on the first pass.
            if ( str.equals( families[idx].toString() ) )
                return families[idx];
        }
        // Reached only when no entry matched; the same array supplies the list of accepted names.
        throw new NoSuchOsFamilyException(str, families );
    }

    ///////////////////////////////////////////////////////////////////////////

    public static final OSFamily DEC_64     = new OSFamily("DEC_64");
    public static final OSFamily HP11_32    = new OSFamily("HP11_32");
    public static final OSFamily HP11_64    = new OSFamily("HP11_64");
    public static final OSFamily HPIA64     = new OSFamily("HPIA64");
    public static final OSFamily LINUX_32   = new OSFamily("LINUX_32");
    public static final OSFamily LINUXIA64_64   = new OSFamily("LINUXIA64_64");
    public static final OSFamily LINUXPPC64_64= new OSFamily("LINUXPPC64_64");
    public static final OSFamily LINUXX86_64= new OSFamily("LINUXX86_64");
    public static final OSFamily S390X_64   = new OSFamily("S390X_64");

    public static final OSFamily AMD64      = new OSFamily("AMD64");
    public static final OSFamily IA64       = new OSFamily("IA64");
    public static final OSFamily I386       = new OSFamily("I386");

    public static final OSFamily OS390_32   = new OSFamily("OS390_32");
    public static final OSFamily OS390_64   = new OSFamily("OS390_64");

    public static final OSFamily AIX_32     = new OSFamily("AIX_32");
    public static final OSFamily AIX_64     = new OSFamily("AIX_64");
    public static final OSFamily AIX4_32    = new OSFamily("AIX4_32");
    public static final OSFamily AIX4_64    = new OSFamily("AIX4_64");

    public static final OSFamily SUNOS_32    = new OSFamily("SUNOS_32");
    public static final OSFamily SUNOS_64    = new OSFamily("SUNOS_64");
    public static final OSFamily SUNOS_AMD_64 = new OSFamily("SUNOS_AMD_64");

    public static final OSFamily AS400      = new OSFamily("AS400");
}
