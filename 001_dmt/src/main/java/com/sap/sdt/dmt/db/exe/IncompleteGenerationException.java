package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when a generation is incomplete.
 */
public class IncompleteGenerationException extends GenerationException implements MsgIdConstants {
    /** RCS Info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/IncompleteGenerationException.java#1 $"; //$NON-NLS-1$

    /**
     * Standard constructor.
     * @param id the message argument
     */
    public IncompleteGenerationException(String id) {
        // The id is the only argument of message E013.
        super("msg.dmt.db.exe.E013", new String[] { id });
    }

    /**
     * Extended standard constructor.
     * @param id the message argument
     * @param ex exception that caused the error
     */
    public IncompleteGenerationException(String id, DiagException ex) {
        // Same message as above, with the cause kept as a child.
        super("msg.dmt.db.exe.E013", new String[] { id });
        addChild(ex);
    }
}
