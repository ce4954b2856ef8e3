package com.sap.sdt.dmt.db.exe;

/**
 * Thrown when the initialization of the table switch fails.
 */
public class InitializationFailedException extends DBSwitchException implements MsgIdConstants {
    /** RCS Info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/InitializationFailedException.java#1 $"; //$NON-NLS-1$

    /**
     * Standard constructor.
     */
    public InitializationFailedException(String id, String[] param) {
        // A null parameter array becomes an empty one, so the superclass never gets null; E015,
        // for example, is raised with null.
        super(id, param == null ? new String[0] : param);

    }
}
