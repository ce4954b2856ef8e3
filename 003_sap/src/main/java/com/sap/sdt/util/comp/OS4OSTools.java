/*
 * Recognises the OS/400 name by a case-insensitive prefix test that isThis and getOSId share.
 */
package com.sap.sdt.util.comp;

public class OS4OSTools implements OS4OSVendorConstantsIF
{
    /////////////////////////////////////////////////////////////////
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/OS4OSTools.java#2 $";
    /////////////////////////////////////////////////////////////////

    public static boolean isThis(String osName)
    {
        // Null is rejected here because almostEqual would fail on it.
        if ( osName == null)
            return false;
        else if ( almostEqual(osName,OS_NAME))
            return true;
        else
            return false;
    }

    /**
     * Returns OS_ID_OS4 (0) on a match, and -1 otherwise, including for null.
     */
    public static int getOSId(String osName)
    {
        // As in isThis, this matches when osName starts with OS_NAME, e.g. "OS/400 V5R2".
        if ( osName == null)
            return -1;
        else if ( almostEqual(osName,OS_NAME))
            return OS_ID_OS4;
        else
            return -1;
    }

    ////////////////////////////////////////////////////////////////////////////

    private static boolean almostEqual(String a, String b)
    {
        // Both sides are upper-cased before the prefix test, so "os/400" and "OS/4000" match while
        // "OS/4" does not.
        return a.toUpperCase().startsWith(b.toUpperCase());
    }
}
