/*
 * Extends DiagRuntimeException rather than DBAdmException; DBVendorInfo raises it for an unmapped
 * product name or an id outside its switch.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.util.diag.DiagRuntimeException;

public class DBUnknownPlatformException extends DiagRuntimeException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBUnknownPlatformException.java#1 $";

    /**
     * Constructor of the exception.
     */
    public DBUnknownPlatformException() {
        super();
    }

    /**
     * Constructor of the exception.
     */
    public DBUnknownPlatformException(String  platformID) {
        super("Unknown database platform identifier " + platformID);
    }

    /**
     * Constructor of the exception.
     */
    public DBUnknownPlatformException(int platformID) {
        // The message quotes a fixed range of 0 to 7; e.g. 9 gives "Unknown database platform
        // identifier 9 known range: (0,7)".
        super(
            "Unknown database platform identifier "
            + platformID
            + " known range: "
            + "("
            + 0
            + ","
            + 7
            + ")");
    }

}
