package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.diag.DBException;

/**
 * Base class for all exceptions during statement generation
 */
public class GenerationException extends DBException implements MsgIdConstants {
    /** RCS Info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/GenerationException.java#1 $"; //$NON-NLS-1$

    /**
     * Extended standard constructor.
     * @param id the message id
     * @param args the message arguments
     */
    public GenerationException(String id, String[] args) {
        // The only constructor, so every generation exception names its message id and arguments.
        super(id, args);
    }
}
