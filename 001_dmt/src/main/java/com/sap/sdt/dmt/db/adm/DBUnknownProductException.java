/*
 * Relies on the implicit super() call and then attaches message E016, passing the product name as
 * its parameter.
 */
package com.sap.sdt.dmt.db.adm;

public class DBUnknownProductException extends DBAdmException {
	
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBUnknownProductException.java#1 $";

    /**
     * Constructor of the exception.
     */
    public DBUnknownProductException(String productName) {
        setDiagMessage("msg.dmt.db.adm.E016", productName);
    }

}
