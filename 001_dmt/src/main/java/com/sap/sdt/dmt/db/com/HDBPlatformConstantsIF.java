/*
 * Constants for one platform: a short id, a two-entry name list, and the double quote for both
 * identifier quotes. Interface fields are implicitly public static final, so the array field
 * without static is still static.
 */
package com.sap.sdt.dmt.db.com;

//////////////////////////////////////////////

public interface HDBPlatformConstantsIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/com/HDBPlatformConstantsIF.java#1 $";

    static final String DB_ID_STR       = "HDB";
                final String[] DB_NAME_ARR  = {"HDB", "NDB"};

    static final String OPEN_QUOTE_STR  = "\"";
    static final String CLOSE_QUOTE_STR = "\"";
}
