/*
 * Constants for one platform: a short id, a one-entry name list, and the double quote as both the
 * opening and the closing identifier quote, the same as its siblings.
 */
package com.sap.sdt.dmt.db.com;

////////////////////////////////////////////////

public interface ORAPlatformConstantsIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/com/ORAPlatformConstantsIF.java#1 $";

    static final String DB_ID_STR       = "ORA";
                final String[] DB_NAME_ARR  = {"Oracle"};

    static final String OPEN_QUOTE_STR  = "\"";
    static final String CLOSE_QUOTE_STR = "\"";
}
