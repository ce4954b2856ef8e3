/*
 * Cuts the six-character version token that starts at the first V of a banner, after the banner
 * has gone through SString.condenseChars. Null or empty input is returned as is, and input without
 * a V comes back condensed.
 */
package com.sap.sdt.dmt.db.com;

import com.sap.sdt.util.string.SString;

////////////////////////////////////////////////////////////

public class DB4Utils
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/com/DB4Utils.java#1 $";

    public static String extractVersionString(String buffer)
    {
        //parse buffer to extract useful version_release_level
        if (buffer==null || buffer.length()==0)
            return buffer;

        buffer = SString.condenseChars(buffer, ' ');
        String version = null;
        String pattern = "V";

        int relInx = buffer.indexOf(pattern);
        if (relInx<0)
            return buffer;

        //take the 6 characters starting at the "V"
        int startInx = relInx;
        int stopInx = relInx+6;
        // For condensed text OS V5R4M0 and more, relInx is 3, so characters 3 to 8 give V5R4M0.
        version = buffer.substring(startInx, stopInx);
        return version.trim();
    }
}
