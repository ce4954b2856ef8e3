package com.sap.sdt.ucp.dialog.elim;

import com.sap.sdt.util.diag.DiagException;

/**
 * Base of all exceptions in this package. The constructors are package-private, so subclasses must
 * live here, and each passes a MsgIdConstants id plus its message parameters.
 */
public abstract class DialogEliminationException extends DiagException implements MsgIdConstants {

    /**
     * The RCS version string.
     */
    @SuppressWarnings("nls")
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/elim/DialogEliminationException.java#1 $"; //$NON-NLS-1$

    /**
     * Constructor 
     * @param msgID
     * @param p
     */
    DialogEliminationException(String msgID, String[] p) {
        super(msgID, p);
    }

    /**
     * Constructor
     * 
     * @param msgID
     * @param p
     * @param cause
     */
    DialogEliminationException(String msgID, String[] p, DiagException cause) {
        super(msgID, p, cause);
    }
}
