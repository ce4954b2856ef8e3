/*
 * Turns a version banner into dotted version.release.sublevel text by reading fixed digit
 * positions after a DSN marker. Null or empty input is returned as is, and input without the
 * marker comes back as SString.condenseChars returned it.
 */
package com.sap.sdt.dmt.db.com;

import com.sap.sdt.util.string.SString;

///////////////////////////////////////////////////////////

public class DB2Utils
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/com/DB2Utils.java#1 $";

    public static String extractVersionString(String buffer)
    {
        //parse buffer to extract useful version_release_level
        if (buffer==null || buffer.length()==0)
            return buffer;

        buffer = SString.condenseChars(buffer, ' ');
        String version = null;
        String pattern = "DSN";

        int relInx = buffer.indexOf(pattern);
        if (relInx<0)
            return buffer;

        //fixed positions after the leading "DSN": 2 digits version, 2 digits release, 1 digit sub level
        int ver = new Integer(buffer.substring(3, 5)).intValue();
        int rel = new Integer(buffer.substring(5, 7)).intValue();
        int sub = new Integer(buffer.substring(7, 8)).intValue();
        // Integer parsing drops leading zeros: for DSN09015, ver 09, rel 01 and sub 5 give 9.1.5.
        version = ver+"."+rel+"."+sub;
        return version.trim();
    }
}
