/*
 * Base type for table-switch errors, built from a message id and its arguments, which go straight
 * to DBException.
 */
package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.diag.DBException;

public class DBSwitchException extends DBException implements MsgIdConstants {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBSwitchException.java#1 $";


    public DBSwitchException(final String id, final String[] args) {
        super(id, args);
    }

}
