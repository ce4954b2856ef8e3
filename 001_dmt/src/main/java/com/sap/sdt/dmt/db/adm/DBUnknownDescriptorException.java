/*
 * Signals an unknown descriptor. The no-argument form carries no diagnostic message; the id form
 * constructs the exception first and then attaches message E003 with the descriptor id.
 */
package com.sap.sdt.dmt.db.adm;

public class DBUnknownDescriptorException extends DBAdmException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBUnknownDescriptorException.java#1 $";

    /**
     * Constructor of the exception.
     */
    public DBUnknownDescriptorException() {
    }

    /**
     * Constructor of the exception.
     */
    public DBUnknownDescriptorException(String  descID) {
        super();
        setDiagMessage("msg.dmt.db.adm.E003", descID);
    }

}
