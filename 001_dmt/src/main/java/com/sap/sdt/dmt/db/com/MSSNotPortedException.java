/*
 * Signals a not-ported case, handing DBNotPortedException the first entry of
 * MSSPlatformConstantsIF.DB_NAME_ARR as the platform name.
 */
package com.sap.sdt.dmt.db.com;

import com.sap.sdt.dmt.diag.DBNotPortedException;

public class MSSNotPortedException extends DBNotPortedException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/com/MSSNotPortedException.java#1 $";

    public MSSNotPortedException() {super(MSSPlatformConstantsIF.DB_NAME_ARR[0]);}
}
