/*
 * Java runtime descriptor: it stores vendor and version through CompInfo and maps the vendor name
 * to a JV_CODE_ value once, at construction.
 */
package com.sap.sdt.util.comp;

import com.sap.sdt.util.vers.VersionIF;

public class JavaInfo extends CompInfo implements JavaInfoIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/JavaInfo.java#2 $";

    ////////////////////////////////////////////////////////////////////////////

    public JavaInfo(String vendor, VersionIF version)
    {
        super( 2, vendor, version );
        // Exact, case-sensitive match: "SUN" gives 0 and "IBM" gives 1; "Sun", null or any other
        // name gives JV_CODE_UNKNOWN (-1).
        vendorId = JV_NAME_SUN.equals(vendor) ? JV_CODE_SUN
                 : JV_NAME_IBM.equals(vendor) ? JV_CODE_IBM : JV_CODE_UNKNOWN;
    }

    ////////////////////////////////////////////////////////////////////////////

    private int vendorId;

    public int getVendorId()
    {
        return vendorId;
    }

    ////////////////////////////////////////////////////////////////////////////

    public boolean isKnownVendor()
    {
        return vendorId != JV_CODE_UNKNOWN;
    }
}
