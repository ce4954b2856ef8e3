/*
 * Switch failure with the fixed message id E009 and no arguments.
 */
package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.util.diag.DiagException;

public class DBSwitchFailedException extends DBSwitchException implements MsgIdConstants {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBSwitchFailedException.java#1 $";


    public DBSwitchFailedException() {
        super("msg.dmt.db.exe.E009", new String[0]);
    }

    /**
     * Attaches the given diagnostic as a child, so the underlying error is reported under E009.
     */
    public DBSwitchFailedException(final DiagException ex) {
        super("msg.dmt.db.exe.E009", new String[0]);
        addChild(ex);
    }

}
