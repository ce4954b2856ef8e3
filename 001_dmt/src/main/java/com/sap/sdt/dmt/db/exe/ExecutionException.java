package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.diag.DBException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Base class for all exceptions during switch table
 * 
 */
public class ExecutionException extends DBException implements MsgIdConstants {
    /** RCS Info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/ExecutionException.java#1 $"; //$NON-NLS-1$

    /**
     * Standard constructor.
     */
    public ExecutionException() {
        // The generic message E001 with no arguments.
        super("msg.dmt.db.exe.E001", null);
    }

    /**
     * Standard constructor.
     * @param ex exception that caused the error
     */
    public ExecutionException(DiagException ex) {
        // Same generic message, with the cause kept as a child.
        super("msg.dmt.db.exe.E001", null);
        addChild(ex);
    }

    /**
     * Extended standard constructor.
     * @param id the message id
     * @param args the message arguments
     */
    public ExecutionException(String id, String[] args) {
        // Subclasses use this constructor to supply their own message id and arguments.
        super(id, args);
    }
}
