/*
 * Exception carrying message E014 with the template id as its single parameter, so the report
 * names the statement template concerned.
 */
package com.sap.sdt.dmt.db.adm;

public class DBStatementNotProvidedException extends DBAdmException{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBStatementNotProvidedException.java#1 $";

    public DBStatementNotProvidedException(String tmplId){
        super("msg.dmt.db.adm.E014", new String[]{tmplId});
    }
}
