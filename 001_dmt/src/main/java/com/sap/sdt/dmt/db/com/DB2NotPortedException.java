/*
 * Signals a not-ported case, handing DBNotPortedException the first entry of
 * DB2PlatformConstantsIF.DB_NAME_ARR as the platform name to report.
 */
package com.sap.sdt.dmt.db.com;

import com.sap.sdt.dmt.diag.DBNotPortedException;

//////////////////////////////////////////////////////////////////////////////

public class DB2NotPortedException extends DBNotPortedException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/com/DB2NotPortedException.java#1 $";

    public DB2NotPortedException()
    {
        super(DB2PlatformConstantsIF.DB_NAME_ARR[0]);
    }
}
