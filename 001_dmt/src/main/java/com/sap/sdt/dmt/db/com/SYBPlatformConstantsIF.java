/*
 * Gives the platform's short id and a single-name list; like the MSS constants, it defines no
 * quote strings.
 */
package com.sap.sdt.dmt.db.com;

////////////////////////////////////////////////

public interface SYBPlatformConstantsIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/com/SYBPlatformConstantsIF.java#1 $";

    static final String DB_ID_STR       = "SYB";
                final String[] DB_NAME_ARR  = {"Adaptive Server Enterprise"};
}
