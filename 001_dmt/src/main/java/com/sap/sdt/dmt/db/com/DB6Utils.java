/*
 * Builds dotted version, release and sublevel text from fixed character positions after an SQL
 * marker in a banner. Unlike the numeric parse for DB2, it keeps leading zeros, and it maps a
 * letter sublevel to a number. Null, empty or marker-less input is returned without parsing.
 */
package com.sap.sdt.dmt.db.com;

import com.sap.sdt.util.string.SString;

///////////////////////////////////////////////////////////

public class DB6Utils
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/com/DB6Utils.java#1 $";

    public static String extractVersionString(String buffer)
    {
        //parse buffer to extract useful version_release_level
        if (buffer==null || buffer.length()==0)
            return buffer;

        buffer = SString.condenseChars(buffer, ' ');
        String version = null;
        String pattern = "SQL";

        int relInx = buffer.indexOf(pattern);
        if (relInx<0)
            return buffer;

        String ver = buffer.substring(3, 5);
        String rel = buffer.substring(5, 7);
        String sub = buffer.substring(7, 8);
        //a letter as sub level stands for 10 and up (A=10, B=11, ...)
        if (!Character.isDigit(sub.charAt(0)))
        {
            // An uppercase letter maps to its position in letterSPs plus 10, so SQL0907A gives sub
            // A, offset 0+10, and the result 09.07.10; a digit passes through, so SQL09075 gives
            // 09.07.5.
            int offset = letterSPs.indexOf(sub);
            offset +=10;
            sub = String.valueOf(offset).trim();
        }
        version = ver+"."+rel+"."+sub;
        return version.trim();
    }
    private static final String letterSPs = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
}
