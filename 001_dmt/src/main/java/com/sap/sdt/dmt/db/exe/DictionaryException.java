package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.diag.DBException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Stores dictionary relevant exceptions.
 * 
 */
public class DictionaryException extends DBException implements MsgIdConstants {
    /** RCS Info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DictionaryException.java#1 $"; //$NON-NLS-1$

    /**
     * Constructor with the failed operation and its cause.
     * @param operation the failed dictionary operation
     * @param e exception that caused the error
     */
    public DictionaryException(String operation, DiagException e) {
        // The failed operation is the only argument of E018. The cause is kept as a child, so its
        // details stay with this exception.
        super("msg.dmt.db.exe.E018", operation);
        addChild(e);
    }

    /**
     * Constructor with the failed operation.
     * @param operation the failed dictionary operation
     */
    public DictionaryException(String operation) {
        // Same message as above, but with no cause attached.
        super("msg.dmt.db.exe.E018", operation);
    }

    /** @see DBException#DBException(String, String[]) */
    public DictionaryException(String message, String[] params) {
        super(message, params);
    }
}
