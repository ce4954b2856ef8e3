/*
 * Raised by the platform manager's no-argument lookup while no platform is loaded yet; the empty
 * array fills no message placeholders.
 */
package com.sap.sdt.dmt.db.adm;

public class DBPlatformNotInitializedException extends DBAdmException {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBPlatformNotInitializedException.java#1 $";
    
    /**
     * Constructor of the exception.
     */
    public DBPlatformNotInitializedException() {
        super("msg.dmt.db.adm.E010", new String[] {});
    }

}
