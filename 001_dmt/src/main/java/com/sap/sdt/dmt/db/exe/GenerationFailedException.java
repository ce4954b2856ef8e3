package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when the generation of a statement template fails.
 */
public class GenerationFailedException extends GenerationException implements MsgIdConstants {
    /** RCS Info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/GenerationFailedException.java#1 $"; //$NON-NLS-1$

    /**
     * Standard constructor.
     * @param tmplId the template id
     */
    public GenerationFailedException(String tmplId) {
        // The template id is the only argument of message E012.
        super("msg.dmt.db.exe.E012", new String[] { tmplId });
    }

    /**
     * Extended standard constructor.
     * @param tmplId the template id
     * @param ex exception that caused the error
     */
    public GenerationFailedException(String tmplId, DiagException ex) {
        // Same message as above, with the generation cause kept as a child.
        super("msg.dmt.db.exe.E012", new String[] { tmplId });
        addChild(ex);
    }
}
