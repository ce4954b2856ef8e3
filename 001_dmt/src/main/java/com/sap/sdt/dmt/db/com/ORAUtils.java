/*
 * Returns the word after the first case-sensitive Release marker, ending at the next space, so
 * Release 11.2.0.3.0 - Production gives 11.2.0.3.0. Null, empty or marker-less input comes back
 * unchanged. Unlike the other extractors, it does not condense the text first.
 */
package com.sap.sdt.dmt.db.com;

////////////////////////////////////////////////////////////

public class ORAUtils
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/com/ORAUtils.java#1 $";

    public static String extractVersionString(String buffer)
    {
        //parse buffer to extract useful version_release_level
        if (buffer==null || buffer.length()==0)
            return buffer;

        String version = null;
        String pattern = "Release ";

        int relInx = buffer.indexOf(pattern);
        if (relInx<0)
            return buffer;

        int startInx = relInx+pattern.length();
        int stopInx = buffer.indexOf(" ", startInx);
        version = buffer.substring(startInx, stopInx);
        return version.trim();
    }
}
