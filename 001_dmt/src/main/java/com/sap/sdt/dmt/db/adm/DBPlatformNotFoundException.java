/*
 * Thrown when no descriptor file named after a platform identifier exists; the platform manager
 * catches it and falls back to a statically built platform.
 */
package com.sap.sdt.dmt.db.adm;

public class DBPlatformNotFoundException extends DBAdmException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBPlatformNotFoundException.java#1 $";

    /**
     * Constructor of the exception.
     */
    public DBPlatformNotFoundException(String name) {
        super("msg.dmt.db.adm.E004", new String[] {name});
    }

}
