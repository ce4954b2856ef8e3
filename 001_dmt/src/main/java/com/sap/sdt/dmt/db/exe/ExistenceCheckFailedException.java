package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when the existence check of a table fails.
 * 
 */
public class ExistenceCheckFailedException extends ExecutionException implements MsgIdConstants {
    /** RCS Info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/ExistenceCheckFailedException.java#1 $"; //$NON-NLS-1$

    /**
     * Standard constructor.
     * @param name name of the table whose existence should be checked.
     */
    public ExistenceCheckFailedException(String name) {
        // The table name is the only argument of message E005.
        super("msg.dmt.db.exe.E005", new String[] { name });
    }

    /**
     * Extended standard constructor.
     * @param name name of the table whose existence should be checked.
     * @param ex exception that caused the error
     */
    public ExistenceCheckFailedException(String name, DiagException ex) {
        // Same message as above, with the failed check's cause kept as a child.
        super("msg.dmt.db.exe.E005", new String[] { name });
        addChild(ex);
    }
}
