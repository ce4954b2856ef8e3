/*
 * Constants for one platform: a short id, a one-entry name list whose first entry
 * DB2NotPortedException passes on, and the double quote as both the opening and the closing
 * identifier quote.
 */
package com.sap.sdt.dmt.db.com;

////////////////////////////////////////////////

public interface DB2PlatformConstantsIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/com/DB2PlatformConstantsIF.java#1 $";

    static final String DB_ID_STR       = "DB2";
                final String[] DB_NAME_ARR  = {"DB2 UDB for z/OS"};

    static final String OPEN_QUOTE_STR  = "\"";
    static final String CLOSE_QUOTE_STR = "\"";
}
