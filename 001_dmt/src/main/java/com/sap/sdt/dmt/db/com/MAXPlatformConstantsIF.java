/*
 * Constants for one platform: a short id, a two-entry name list, and the double quote for both
 * identifier quotes. Interface fields are implicitly public static final even where the modifier
 * is omitted.
 */
package com.sap.sdt.dmt.db.com;

//////////////////////////////////////////////

public interface MAXPlatformConstantsIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/com/MAXPlatformConstantsIF.java#1 $";

    static final String DB_ID_STR       = "MAX";
                final String[] DB_NAME_ARR  = {"MAX DB", "SAP DB"};

    static final String OPEN_QUOTE_STR  = "\"";
    static final String CLOSE_QUOTE_STR = "\"";
}
