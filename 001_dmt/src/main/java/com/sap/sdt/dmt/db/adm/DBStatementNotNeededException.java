/*
 * Parameterless exception carrying message E015; the empty array keeps the message-plus-parameters
 * constructor form without filling any placeholder.
 */
package com.sap.sdt.dmt.db.adm;

public class DBStatementNotNeededException extends DBAdmException{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBStatementNotNeededException.java#1 $";

    public DBStatementNotNeededException(){
        super("msg.dmt.db.adm.E015", new String[]{});
    }
}
