/*
 * Returns the banner after SString.condenseChars and trim, without parsing any version out of it,
 * so the whole text serves as the version. Null or empty input comes back unchanged.
 */
package com.sap.sdt.dmt.db.com;

import com.sap.sdt.util.string.SString;

/////////////////////////////////////////////////////////

public class HDBUtils
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/com/HDBUtils.java#1 $";

    public static String extractVersionString(String buffer)
    {
        //parse buffer to extract useful version_release_level
        if (buffer==null || buffer.length()==0)
            return buffer;

        buffer = SString.condenseChars(buffer, ' ');
        String version = buffer;
        return version.trim();
    }
}
