/*
 * Reports a platform's opening and closing identifier quote strings, each separately, and its
 * database vendor name.
 */
package com.sap.sdt.dmt.db.adm;

//////////////////////////////

public interface PlatformConstantsIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/PlatformConstantsIF.java#1 $";

    String getOpenQuoteString();
    String getCloseQuoteString();
    String getDbVendorName();
}
