/*
 * Returns the first run of three dot-separated digit groups in the banner, such as 10.50.1600 from
 * text containing 10.50.1600.1. Without a match, or for null or empty input, the input comes back
 * unchanged, and the text is not condensed first.
 */
package com.sap.sdt.dmt.db.com;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

///////////////////////////////////////////////////////////

public class MSSUtils
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/com/MSSUtils.java#1 $";

    public static String extractVersionString(String buffer)
    {
        //parse buffer to extract useful version_major.version_minor.version_point
        if (buffer==null || buffer.length()==0)
            return buffer;

        Pattern p = Pattern.compile("\\d+\\.\\d+\\.\\d+");
        Matcher m = p.matcher(buffer);

        if (m.find())
            return m.group();

        return buffer;
    }
}
