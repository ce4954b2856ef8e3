package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.util.diag.DiagException;

public class DMDReadException extends DBAdmException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DMDReadException.java#1 $";
    //Class exists to display a useful
    //Message when this exception occurs
    //Get short/long/defining message from MsgIdConstants

    public DMDReadException(DiagException dx)
    {
        // Always reports MDBAE013 with no arguments; the cause stays reachable as a child.
        setDiagMessage(MsgIdConstants.MDBAE013, new String[]{});
        this.addChild(dx);
    }
}
